/*
 * Gson model for an error reply: a numeric errorCode plus an errors object whose fields are read
 * into ErrorInfo.
 */
package in.pro.promoney.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorData {
    @SerializedName("errorCode")
    @Expose
    private int errorCode;

    /**
     * Starts as an empty ErrorInfo, so when the JSON has no errors key, getErrors still returns an
     * object.
     */
    @SerializedName("errors")
    @Expose
    private ErrorInfo errors = new ErrorInfo();

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorInfo getErrors() {
        return errors;
    }

    public void setErrors(ErrorInfo errors) {
        this.errors = errors;
    }
}

/*
 * Shows a toast built from a custom layout instead of plain text. The Builder collects a title,
 * description, duration and status, and its chainable setters return the same builder, so show()
 * is called last. show() inflates toaster_layout, asks Toast_Utils for the status's background and
 * icon, fills the icon, title and description views, and displays the toast. The status is INFO
 * unless setStatus is called.
 */
package in.pro.promoney.Custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.pro.promoney.R;
import in.pro.promoney.Utlity.Toast_Utils;

/**
 * A toast with a title, a description and the background and icon of its status.
 */
public class Toaster {

    /**
     * Each value picks its own background and icon through Toast_Utils in show().
     */
    public enum Status {INFO, ERROR, SUCCESS, WARNING}

    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private int duration;
        /**
         * Stays INFO when setStatus is never called, so a toast built without a status still gets
         * a background and icon.
         */
        private Status status = Status.INFO;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** 0 is a short toast, 1 a long one, as Toast's own durations. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public void show() {
            Toast_Utils utils = new Toast_Utils(status, context);
            // Inflated without a parent because the view becomes the toast's own content through
            // setView below.
            View view = LayoutInflater.from(context).inflate(R.layout.toaster_layout, null);
            view.setBackground(utils.setStatusBackground());
            ((ImageView) view.findViewById(R.id.img_status)).setImageDrawable(utils.setStatusIcon());
            ((TextView) view.findViewById(R.id.txt_title)).setText(title);
            ((TextView) view.findViewById(R.id.txt_description)).setText(description);
            // Built on the application context, not the calling context; the inflated view still
            // comes from the caller's context.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            // Only 0 gives a short toast; any other value, such as Toast.LENGTH_LONG (1) or 5,
            // gives a long one.
            toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.show();
        }
    }
}

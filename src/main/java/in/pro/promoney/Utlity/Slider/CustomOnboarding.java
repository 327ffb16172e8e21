/*
 * Builds each slide's view from the slider library's own text layout rather than an app layout,
 * filling in its description and handing the image view to the base class.
 */
package in.pro.promoney.Utlity.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * An onboarding slide: its image with its text over the lower edge.
 */
public class CustomOnboarding extends BaseSliderView {

    public CustomOnboarding(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ((TextView) view.findViewById(R.id.description)).setText(getDescription());
        // The base class fills the image view here from the slide's image source.
        bindEventAndShow(view, (ImageView) view.findViewById(R.id.daimajia_slider_image));
        return view;
    }
}

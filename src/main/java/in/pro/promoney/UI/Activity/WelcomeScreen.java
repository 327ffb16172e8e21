/*
 * Shows a full-screen onboarding slider of four captioned images that advances on its own, and a
 * start button that opens Login and finishes this screen.
 */
package in.pro.promoney.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import in.pro.promoney.R;
import in.pro.promoney.Utlity.Slider.CustomOnboarding;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WelcomeScreen extends AppCompatActivity {

    SliderLayout img_slider;
    PagerIndicator slider_indicator;
    Button btn_start;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome_screen);

        img_slider = findViewById(R.id.img_slider);
        slider_indicator = findViewById(R.id.slider_indicator);
        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent LoginIntent = new Intent(WelcomeScreen.this, Login.class);
                startActivity(LoginIntent);
                // Finishing here means Back from Login does not return to the onboarding slides.
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);

            }
        });
        setupBannerSlider();
    }

    private void setupBannerSlider(){
        // A LinkedHashMap keeps insertion order, so slides appear as walk_1 to walk_4. The keys
        // are caption strings, so two identical captions would collapse into one entry and one
        // fewer slide.
        HashMap<String, Integer> file_maps = new LinkedHashMap<String, Integer>();
        file_maps.put(getString(R.string.walk_1), R.drawable.onboarding_1);
        file_maps.put(getString(R.string.walk_2), R.drawable.onboarding_2);
        file_maps.put(getString(R.string.walk_3), R.drawable.onboarding_3);
        file_maps.put(getString(R.string.walk_4), R.drawable.onboarding_4);
        for(String name : file_maps.keySet()){
            CustomOnboarding textSliderView = new CustomOnboarding(this);
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            // Each slide carries its caption under "extra" in its own bundle.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);
            img_slider.addSlider(textSliderView);
        }
        img_slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        img_slider.setCustomIndicator(slider_indicator);
        img_slider.setCustomAnimation(new DescriptionAnimation());
        // Sets the auto-advance interval to 4000 ms between slides.
        img_slider.setDuration(4000);
    }

}

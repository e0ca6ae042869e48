// Stand-in for BasePopup 2.x (razerdp.util.animation), served only as 3.x with another API: builds the scale-in /
// scale-out animation of a popup.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationHelper {
    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private ScaleConfig scale = ScaleConfig.CENTER;

        public AnimationBuilder withScale(ScaleConfig config) {
            scale = config;
            return this;
        }

        public Animation toShow() {
            return build(0f, 1f);
        }

        public Animation toDismiss() {
            return build(1f, 0f);
        }

        private Animation build(float from, float to) {
            Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, scale.pivotX,
                    Animation.RELATIVE_TO_SELF, scale.pivotY);
            animation.setDuration(300);
            animation.setFillAfter(true);
            return animation;
        }
    }
}

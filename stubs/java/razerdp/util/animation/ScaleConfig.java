// Stand-in for BasePopup 2.x (razerdp.util.animation), served only as 3.x with another API: a scale pivot.
package razerdp.util.animation;

public class ScaleConfig {
    public static final ScaleConfig CENTER = new ScaleConfig(0.5f, 0.5f);
    final float pivotX, pivotY;

    private ScaleConfig(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}

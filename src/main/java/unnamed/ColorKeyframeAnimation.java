/*
 * Wraps a list of color keyframes and, on each createAnimation call, hands them to a new
 * ColorKeyframeAnimator that runs the animation.
 */
package unnamed;

import com.airbnb.lottie.model.content.o0O0ooO0;

import java.util.List;

public class ColorKeyframeAnimation extends BaseKeyframeAnimation<o0O0ooO0, o0O0ooO0> {

  public ColorKeyframeAnimation(List<Keyframe2<o0O0ooO0>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimation<o0O0ooO0, o0O0ooO0> createAnimation() {
    return new ColorKeyframeAnimator(keyframes);
  }
}

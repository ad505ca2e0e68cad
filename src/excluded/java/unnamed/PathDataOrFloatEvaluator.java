/*
 * Interpolates animation values of two kinds chosen by valueType: 0 blends arrays of path nodes
 * parameter by parameter, and any other value blends floats through a FloatEvaluator kept in
 * evaluatorState, zeroing results below 0.1. In path mode, evaluatorState instead holds a node
 * array that is overwritten and returned on each call. For the float mode, evaluatorState must
 * already hold a FloatEvaluator before the first call.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class PathDataOrFloatEvaluator implements TypeEvaluator {
    public Object evaluatorState;
    public final int valueType;

    public PathDataOrFloatEvaluator(int valueType) {
        this.valueType = valueType;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        float result;
        switch (valueType) {
            case 0:
                PathNode[] fromNodes = (PathNode[]) startValue;
                PathNode[] toNodes = (PathNode[]) endValue;
                // Start and end nodes that cannot be morphed into each other cause
                // IllegalArgumentException.
                if (ViewFinder.canMorph(fromNodes, toNodes)) {
                    // The cached array is copied afresh from the start nodes only when it no
                    // longer matches their shape, so frames reuse one array; callers get that
                    // shared array, which the next call overwrites.
                    if (!ViewFinder.canMorph((PathNode[]) this.evaluatorState, fromNodes)) {
                        this.evaluatorState = ViewFinder.deepCopy(fromNodes);
                    }
                    for (int i = 0; i < fromNodes.length; i++) {
                        PathNode target = ((PathNode[]) this.evaluatorState)[i];
                        PathNode from = fromNodes[i];
                        PathNode to = toNodes[i];
                        char type = from.type;
                        target.type = type;
                        int j = 0;
                        while (true) {
                            float[] params = from.params;
                            if (j >= params.length) {
                                break;
                            }
                            // Linear blend per parameter: start 10, end 30 at fraction 0.25 gives
                            // 10 × 0.75 + 30 × 0.25 = 15.
                            target.params[j] = (params[j] * (1.0f - fraction)) + (to.params[j] * fraction);
                            j++;
                        }
                    }
                    return (PathNode[]) this.evaluatorState;
                }
                throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
            default:
                Float start = (Float) startValue;
                float floatValue = ((FloatEvaluator) this.evaluatorState).evaluate(fraction, start, (Float) endValue).floatValue();
                // Results under 0.1 snap to 0, so 0.05 becomes 0.0 while 0.1 stays 0.1.
                if (floatValue >= 0.1f) {
                    result = floatValue;
                } else {
                    result = 0.0f;
                }
                return Float.valueOf(result);
        }
    }
}

/*
 * Annotation processor that does no work: returning true from process claims the offered
 * annotations, so later processors are not asked for them.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public class AdProcessorStub extends AbstractProcessor {
    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        return true;
    }
}

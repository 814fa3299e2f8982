/*
 * AspectJ around closure: when the advice proceeds, run takes the panel and join point from state
 * slots 0 and 1 and executes mostrarArtVen's body, returning null.
 */
package jalralio.secontadorr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PContadorR$AjcClosure15 extends AroundClosure {

    public PContadorR$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] _AjcArgs) {
        Object[] state = super.state;
        PContadorR ajc$this = (PContadorR) state[0];
        PContadorR.mostrarArtVen_aroundBody14(ajc$this, (JoinPoint) state[1]);
        return null;
    }
}

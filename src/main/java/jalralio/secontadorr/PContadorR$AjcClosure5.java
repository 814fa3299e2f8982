/*
 * AspectJ around closure: when the advice proceeds, run takes the panel and join point from state
 * slots 0 and 1 and executes email's body, returning null.
 */
package jalralio.secontadorr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PContadorR$AjcClosure5 extends AroundClosure {

    public PContadorR$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] _AjcArgs) {
        Object[] state = super.state;
        PContadorR ajc$this = (PContadorR) state[0];
        PContadorR.email_aroundBody4(ajc$this, (JoinPoint) state[1]);
        return null;
    }
}

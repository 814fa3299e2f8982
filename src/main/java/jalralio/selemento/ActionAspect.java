/*
 * Around advice that lets a PanelElement method run only when its method name is in the element's
 * action list. For example, a method named excel runs only if the list holds "excel"; otherwise
 * null is returned and the body is skipped.
 */
package jalralio.selemento;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Aspecto de las acciones de un PanelElement: la acción se ejecuta solo si su nombre está en la
 * lista de acciones del elemento.
 */
public class ActionAspect {

    private static final ActionAspect aspect = new ActionAspect();

    /** Obtiene la instancia del aspecto */
    public static ActionAspect aspectOf() {
        return aspect;
    }

    /**
     * Ejecuta el cuerpo de la acción si el usuario tiene permiso para ella.
     *
     * @param point la acción, ligada a su cierre
     */
    public Object around(ProceedingJoinPoint point) {
        PanelElement elemento = (PanelElement) point.getThis();
        if (!elemento.getListaAcciones().contains(point.getSignature().getName())) {
            return null;
        }
        try {
            return point.proceed();
        } catch (RuntimeException | Error ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new IllegalStateException(ex);
        }
    }
}

/*
 * Registers an OSGi service factory under the PanelElement name, so the element class is only
 * instantiated when a bundle first asks for the service.
 */
package jalralio.selemento;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

/**
 * Registra un elemento como servicio PanelElement; el elemento se crea la primera vez que el
 * anfitrión lo pide.
 */
public class LazyElement implements ServiceFactory<PanelElement> {

    private final Class<? extends PanelElement> clase;

    private LazyElement(Class<? extends PanelElement> clase) {
        this.clase = clase;
    }

    /** Registra la clase del elemento como servicio PanelElement */
    public static void registerService(BundleContext context, Class<? extends PanelElement> clase) {
        // Null properties leave only those the framework adds itself, which for a service factory
        // include bundle scope.
        context.registerService(PanelElement.class.getName(), new LazyElement(clase), null);
    }

    /** Crea el elemento cuando el anfitrión lo pide */
    public PanelElement getService(Bundle bundle, ServiceRegistration<PanelElement> registration) {
        try {
            // The framework caches the result per requesting bundle, so this runs once per bundle.
            // The class needs an accessible no-argument constructor.
            return clase.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void ungetService(Bundle bundle, ServiceRegistration<PanelElement> registration, PanelElement service) {
    }
}

/*
 * Registers PContadorR as a service through LazyElement when the OSGi bundle starts; stopping the
 * bundle does nothing.
 */
package jalralio.secontadorr;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class ContadorRActivator implements BundleActivator {

    public void start(BundleContext context) throws Exception {
        LazyElement.registerService(context, PContadorR.class);
    }

    public void stop(BundleContext context) throws Exception {
    }

}

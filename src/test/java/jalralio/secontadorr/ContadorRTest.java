/*
 * Checks the contador module: the activator registers a lazily created, bundle-scoped element,
 * every tab gets the same factory and frame, the action list decides which tabs appear, and an
 * action outside the list does nothing. All but the first case open the panel through abrir and
 * run Swing work with invokeAndWait, so it has finished before the asserts.
 */
package jalralio.secontadorr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.felix.framework.Felix;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

import jalralio.selemento.PanelElement;

/**
 * Arranque del bundle, apertura del panel, permisos de las pestañas y de las acciones.
 */
public class ContadorRTest extends Prueba {

    @Test
    public void elBundleRegistraElElementoQueSeCreaAlPedirlo() throws Exception {
        // A throwaway storage directory gives each run an empty bundle cache. The framework is
        // stopped in finally.
        Felix felix = new Felix(Collections.singletonMap(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString()));
        felix.start();
        try {
            BundleContext context = felix.getBundleContext();
            new ContadorRActivator().start(context);
            ServiceReference<?> ref = context.getServiceReference(PanelElement.class.getName());
            // Bundle scope, plus the same instance on a second getService, shows that the
            // framework caches the factory's element for the requesting bundle.
            assertEquals(Constants.SCOPE_BUNDLE, ref.getProperty(Constants.SERVICE_SCOPE));
            Object elemento = context.getService(ref);
            assertTrue(elemento instanceof PContadorR);
            assertSame(elemento, context.getService(ref));
        } finally {
            felix.stop();
        }
    }

    @Test
    public void lasSeisPestaniasRecibenLaFabricaYLaVentana() throws Exception {
        abrir(null);
        assertEquals(6, panel.tpPanel.getTabCount());
        Object emf = campo(panel.tpPanel.getComponentAt(0), "emf");
        assertNotNull(emf);
        for (int i = 0; i < 6; i++) {
            // Every tab must share the one factory and hold the frame. The tab title serves as the
            // failure message.
            assertSame(emf, campo(panel.tpPanel.getComponentAt(i), "emf"));
            assertSame(panel.tpPanel.getTitleAt(i), frame, campo(panel.tpPanel.getComponentAt(i), "frame"));
        }
    }

    @Test
    public void soloSeMuestranLasPestaniasPermitidasEnSuOrden() throws Exception {
        abrir("mostrarCorte,mostrarFacturas,mostrarArtImp,mostrarArtVen,mostrarImpuestos");
        SwingUtilities.invokeAndWait(panel::onSelected);
        List<String> titulos = new ArrayList<String>();
        for (int i = 0; i < panel.tpPanel.getTabCount(); i++) {
            titulos.add(panel.tpPanel.getTitleAt(i));
        }
        // Tabs follow a fixed order, not the order of the list: mostrarCorte comes first in the
        // list, but Corte de Caja comes last.
        assertEquals(Arrays.asList("Facturas", "Documentos/Impuestos", "Artículos Vendidos", "Artículos Impuestos", "Corte de Caja"), titulos);

        panel.setListaAcciones(Arrays.asList("excel"));
        SwingUtilities.invokeAndWait(panel::onSelected);
        // onSelected rebuilds the tabs, so a list with no mostrar names leaves none.
        assertEquals(0, panel.tpPanel.getTabCount());
    }

    @Test
    public void unaAccionFueraDeLaListaNoHaceNada() throws Exception {
        abrir("mostrarFacturas,mostrarImpuestos");
        pulsar("excel");
        soloLaVentana();

        panel.setListaAcciones(Arrays.asList("mostrarFacturas", "excel"));
        pulsar("excel");
        // Once excel is allowed, a file chooser opens. Cancelling it means nothing is exported.
        JFileChooser fc = esperar(JFileChooser.class, f -> true);
        SwingUtilities.invokeAndWait(fc::cancelSelection);
    }

    private static Object campo(Object objeto, String nombre) throws Exception {
        // Walks up the superclasses because fields such as emf and frame may be declared in a
        // parent class. The loop ends only by returning, so a name that no class declares ends in
        // an exception.
        for (Class<?> c = objeto.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return f.get(objeto);
            } catch (NoSuchFieldException ex) {
                // sigue con la superclase
            }
        }
    }
}

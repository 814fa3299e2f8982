/*
 * Runs the contador module on its own as a Swing Application Framework application, doing the
 * host's part. startup builds the EntityManagerFactory from system properties and starts an
 * embedded Felix with a throwaway storage directory. It then runs the module activator on the
 * framework's own context and fetches the PanelElement it registers. The element is wired as a
 * host would: window, allowed actions and factory first, then onSelected, with a toolbar of the
 * five report actions above it.
 */
package jalralio.secontadorr;

import java.awt.BorderLayout;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JToolBar;

import org.apache.felix.framework.Felix;
import org.jdesktop.application.Application;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

import jalralio.selemento.PanelElement;
import jalralio.seusuario.PUsuarios;

/**
 * Arranque del módulo sin la aplicación completa: hace la parte de la aplicación anfitriona y
 * nada más. Inicia un Felix embebido, arranca el bundle, toma el elemento del registro de
 * servicios y lo muestra bajo una barra con sus cinco acciones de reporte.
 *
 * Propiedades del sistema: las de la unidad de persistencia "contador" (por ejemplo
 * javax.persistence.jdbc.url), contador.acciones (las acciones del usuario separadas por comas;
 * por omisión todas las del panel), contador.email (el correo del usuario) y las de JavaMail
 * (mail.smtp.host, mail.smtp.port, mail.from).
 */
public final class Lanzador extends Application {

    public static void main(String[] args) {
        launch(Lanzador.class, args);
    }

    /** Arranca el bundle en un Felix nuevo y muestra su elemento en una ventana */
    @Override
    protected void startup() {
        // Only javax.persistence.* and eclipselink.* system properties are passed on, where they
        // override the settings of the persistence unit named contador.
        Map<String, String> propiedades = new HashMap<String, String>();
        for (String clave : System.getProperties().stringPropertyNames()) {
            if (clave.startsWith("javax.persistence.") || clave.startsWith("eclipselink.")) {
                propiedades.put(clave, System.getProperty(clave));
            }
        }
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("contador", propiedades);
        PUsuarios.fEMail = System.getProperty("contador.email");
        PanelElement elemento;
        try {
            Map<String, String> config = new HashMap<String, String>();
            // A fresh temporary directory gives every run an empty bundle cache.
            config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
            Felix felix = new Felix(config);
            felix.start();
            BundleContext context = felix.getBundleContext();
            // The activator is not installed as a bundle; it runs against the system bundle's
            // context, so the element service is registered and fetched through that same context.
            new ContadorRActivator().start(context);
            elemento = (PanelElement) context.getService(context.getServiceReference(PanelElement.class.getName()));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }

        ActionMap actionMap = getContext().getActionMap(elemento);
        List<String> acciones = new ArrayList<String>();
        if (System.getProperty("contador.acciones") != null) {
            // Names are split on commas and not trimmed. For example excel,pdf gives excel and
            // pdf, but excel, pdf gives " pdf", which matches no action name.
            acciones.addAll(Arrays.asList(System.getProperty("contador.acciones").split(",")));
        } else {
            for (Object accion : actionMap.keys()) {
                acciones.add((String) accion);
            }
        }
        JFrame frame = new JFrame("Contador");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JToolBar barra = new JToolBar();
        // The toolbar always holds these five actions, whatever contador.acciones allows.
        for (String accion : new String[] {"imprimir", "previa", "email", "excel", "pdf"}) {
            barra.add(actionMap.get(accion));
        }
        // Frame and action list are set before initEntityManagerFactory and onSelected, the order
        // PanelElement expects from its host.
        elemento.setMainFrame(frame);
        elemento.setListaAcciones(acciones);
        elemento.initEntityManagerFactory(emf);
        frame.add(barra, BorderLayout.PAGE_START);
        frame.add(elemento, BorderLayout.CENTER);
        elemento.onSelected();
        frame.pack();
        frame.setVisible(true);
    }
}

/*
 * Hosts six report panels as tabs of one JTabbedPane and sends report commands (print, preview,
 * email, Excel, PDF) to whichever tab is selected, but only when that tab implements IReporte.
 * Each public @Action method builds an AspectJ join point and gives a matching
 * PContadorR$AjcClosure to ActionAspect's around advice. When the advice proceeds, that closure
 * calls the static *_aroundBody method that holds the actual work. The static join-point parts
 * used by the actions are filled once in the class initializer. The constructor adds every tab,
 * onSelected trims the tabs to the allowed actions, and initEntityManagerFactory passes the shared
 * factory and main frame down to each child.
 */
package jalralio.secontadorr;

import java.awt.Color;
import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.jdesktop.application.Action;

import jalralio.selemento.ActionAspect;
import jalralio.selemento.PanelElement;
import jalralio.seusuario.PUsuarios;
import jalralio.sreporteslib.IReporte;
import jalralio.sutil.com.GlassPaneWorkerCancel;

public class PContadorR extends PanelElement {

    /**
     * Child report panels, all created in initComponents; initEntityManagerFactory gives each the
     * same factory and frame, and tabPermissions decides which of them appear as tabs.
     */
    private PArticulosIEPS pArticulosIEPS1;
    private PArticulosImpuestos pArticulosImpuestos1;
    private PArticulosVenCon pArticulosVenCon1;
    private PCorteCon pCorteCon1;
    private PDocumentosImp pDocumentosImp1;
    private PFacturasCon pFacturasCon1;
    /**
     * Package-visible so the static body methods, which receive the panel as a parameter, can read
     * the selected tab from it.
     */
    javax.swing.JTabbedPane tpPanel;
    /**
     * One static join-point part per action, from tjp_0 for imprimir through tjp_10 for
     * mostrarCorte; Factory.makeJP reads them on every action call, so they must be set before any
     * action runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;

    static {
        // Runs once at class load so that every join-point part exists before the first instance
        // can fire an action.
        ajc$preClinit();
    }

    public PContadorR() {
        // Builds all six tabs unconditionally; hiding the ones the user may not use is left to
        // onSelected.
        initComponents();
    }

    // Every action runs its body through the ActionAspect around advice.

    @Action
    public void imprimir() {
        // Pairs the static part tjp_0 with this panel as both this and target, puts the panel and
        // join point in slots 0 and 1, which is the order PContadorR$AjcClosure1 reads them, and
        // passes the linked closure to the advice, so imprimir_aroundBody0 runs only through that
        // advice.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure1(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void previa() {
        // Same wrapping as imprimir, using tjp_1 and PContadorR$AjcClosure3, which runs
        // previa_aroundBody2.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure3(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void email() {
        // Same wrapping as imprimir, using tjp_2 and PContadorR$AjcClosure5, which runs
        // email_aroundBody4.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure5(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void excel() {
        // Same wrapping as imprimir, using tjp_3 and PContadorR$AjcClosure7, which runs
        // excel_aroundBody6.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure7(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void pdf() {
        // Same wrapping as imprimir, using tjp_4 and PContadorR$AjcClosure9, which runs
        // pdf_aroundBody8.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure9(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void mostrarFacturas() {
        // Same wrapping as imprimir, using tjp_5 and PContadorR$AjcClosure11; the action name is
        // also the string that tabPermissions tests for the Facturas tab.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure11(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void mostrarImpuestos() {
        // Same wrapping, using tjp_6 and PContadorR$AjcClosure13; its name gates the
        // Documentos/Impuestos tab.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure13(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void mostrarArtVen() {
        // Same wrapping, using tjp_7 and PContadorR$AjcClosure15; its name gates the Artículos
        // Vendidos tab.
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure15(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void mostrarArtImp() {
        // Same wrapping, using tjp_8 and PContadorR$AjcClosure17; its name gates the Artículos
        // Impuestos tab.
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure17(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void mostrarIeps() {
        // Same wrapping, using tjp_9 and PContadorR$AjcClosure19; its name gates the IEPS Gasolina
        // tab.
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure19(os)).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void mostrarCorte() {
        // Same wrapping, using tjp_10 and PContadorR$AjcClosure21; its name gates the Corte de
        // Caja tab.
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.around(((AroundClosure) new PContadorR$AjcClosure21(os)).linkClosureAndJoinPoint(69648));
    }

    private void tabPermissions() {
        // Clears every tab first, so repeated calls rebuild the set rather than add duplicates.
        // Each child is then re-added, in a fixed order, only if getListaAcciones contains its
        // exact action name. For example, if the list holds only "mostrarCorte" and "mostrarIeps",
        // the pane shows IEPS Gasolina and then Corte de Caja; if it holds none of the six names,
        // the pane is left empty.
        tpPanel.removeAll();
        if (getListaAcciones().contains("mostrarFacturas")) {
            tpPanel.addTab("Facturas", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/factura16.png")), pFacturasCon1);
        }
        if (getListaAcciones().contains("mostrarImpuestos")) {
            tpPanel.addTab("Documentos/Impuestos", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/documents16.png")), pDocumentosImp1);
        }
        if (getListaAcciones().contains("mostrarArtVen")) {
            tpPanel.addTab("Artículos Vendidos", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/articulo16.png")), pArticulosVenCon1);
        }
        if (getListaAcciones().contains("mostrarArtImp")) {
            tpPanel.addTab("Artículos Impuestos", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/articulo16.png")), pArticulosImpuestos1);
        }
        if (getListaAcciones().contains("mostrarIeps")) {
            tpPanel.addTab("IEPS Gasolina", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/gas16.png")), pArticulosIEPS1);
        }
        if (getListaAcciones().contains("mostrarCorte")) {
            tpPanel.addTab("Corte de Caja", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/cortecaja16.png")), pCorteCon1);
        }
        // Reloads the tabbed pane's look-and-feel delegate after its tabs change.
        tpPanel.updateUI();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // The children are created before any tab is added, because addTab takes these instances.
        tpPanel = new javax.swing.JTabbedPane();
        pFacturasCon1 = new PFacturasCon();
        pDocumentosImp1 = new PDocumentosImp();
        pArticulosVenCon1 = new PArticulosVenCon();
        pArticulosImpuestos1 = new PArticulosImpuestos();
        pArticulosIEPS1 = new PArticulosIEPS();
        pCorteCon1 = new PCorteCon();

        // Not painting its own background lets the container behind the panel show through.
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        tpPanel.setFont(new java.awt.Font("Lucida Sans", java.awt.Font.BOLD, 12));
        tpPanel.addTab("Facturas", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/factura16.png")), pFacturasCon1);
        tpPanel.addTab("Documentos/Impuestos", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/documents16.png")), pDocumentosImp1);
        tpPanel.addTab("Artículos Vendidos", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/articulo16.png")), pArticulosVenCon1);
        tpPanel.addTab("Artículos Impuestos", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/articulo16.png")), pArticulosImpuestos1);
        tpPanel.addTab("IEPS Gasolina", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/gas16.png")), pArticulosIEPS1);
        tpPanel.addTab("Corte de Caja", new javax.swing.ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/cortecaja16.png")), pCorteCon1);

        // Places the tabbed pane at the top edge of the BorderLayout.
        add(tpPanel, java.awt.BorderLayout.PAGE_START);

    }

    public void recuperarFocus() {
    }

    /**
     * Rebuilds the tabs on every call, so the visible set follows whatever getListaAcciones
     * returns at that moment.
     */
    public void onSelected() {
        tabPermissions();
    }

    /**
     * Asigna el EntityManager de cada uno de los hijos de este contenedor
     *
     * @param emf EntityManagerFactory proveniente de la clase principal de toda
     * la aplicación
     */
    public void initEntityManagerFactory(EntityManagerFactory emf) {
        // Sets the factory on all six children first and then the main frame, whether or not each
        // child's tab is currently shown.
        pArticulosVenCon1.setEmf(emf);
        pArticulosIEPS1.setEmf(emf);
        pFacturasCon1.setEmf(emf);
        pDocumentosImp1.setEmf(emf);
        pCorteCon1.setEmf(emf);
        pArticulosImpuestos1.setEmf(emf);
        pArticulosVenCon1.setFrame(getMainFrame());
        pArticulosIEPS1.setFrame(getMainFrame());
        pFacturasCon1.setFrame(getMainFrame());
        pDocumentosImp1.setFrame(getMainFrame());
        pCorteCon1.setFrame(getMainFrame());
        pArticulosImpuestos1.setFrame(getMainFrame());
    }

    /**
     * Acts only on the selected tab: nothing happens if no tab is selected or it is not an
     * IReporte. Any exception from printing is logged at SEVERE and not rethrown, so the action
     * still returns normally.
     */
    static final void imprimir_aroundBody0(PContadorR ajc$this, JoinPoint point) {
        Component c = ajc$this.tpPanel.getSelectedComponent();
        if (c != null && c instanceof IReporte) {
            try {
                ((IReporte) c).imprimir(ajc$this.getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PContadorR.class.getName()).log(Level.SEVERE, null, ex);

            }
        }

    }

    /**
     * The panel parameter is final so the anonymous worker can read it. The preview is produced
     * inside doInBackground of a GlassPaneWorkerCancel rather than directly.
     */
    static final void previa_aroundBody2(final PContadorR ajc$this, JoinPoint point) {
        GlassPaneWorkerCancel worker = new GlassPaneWorkerCancel() {

            @Override
            protected Object doInBackground() throws Exception {
                // The selected tab is read when the worker runs, not when the action fires.
                Component c = ajc$this.tpPanel.getSelectedComponent();
                if (c != null && c instanceof IReporte) {
                    try {
                        ((IReporte) c).mostrarEnFrame(ajc$this.getMainFrame());
                    } catch (Exception ex) {
                        // Failures are logged here and not thrown out of doInBackground.
                        Logger.getLogger(PContadorR.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                return null;
            }
        };
        // Starts the worker over the main frame with a translucent light-gray colour (alpha 180 of
        // 255) and the message "Generando Reporte...".
        worker.execute(new Color(235, 235, 235, 180), ajc$this.getMainFrame(), "Generando Reporte...", null);
    }

    /**
     * Passes PUsuarios.fEMail, a file name built from the report's nombreReporte plus ".pdf" (so
     * "Facturas" becomes "Facturas.pdf") and the text "Reporte de Contador". It applies the same
     * selected-tab check and logging as imprimir.
     */
    static final void email_aroundBody4(PContadorR ajc$this, JoinPoint point) {
        Component c = ajc$this.tpPanel.getSelectedComponent();
        if (c != null && c instanceof IReporte) {
            try {
                ((IReporte) c).enviarPorMail(ajc$this.getMainFrame(), PUsuarios.fEMail, ((IReporte) c).nombreReporte() + ".pdf", "Reporte de Contador");
            } catch (Exception ex) {
                Logger.getLogger(PContadorR.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Same selected-tab check and logging as imprimir, but asks the report for an Excel file.
     */
    static final void excel_aroundBody6(PContadorR ajc$this, JoinPoint point) {
        Component c = ajc$this.tpPanel.getSelectedComponent();
        if (c != null && c instanceof IReporte) {
            try {
                ((IReporte) c).generarExcel(ajc$this.getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PContadorR.class.getName()).log(Level.SEVERE, null, ex);

            }
        }
    }

    /**
     * Same selected-tab check and logging as imprimir, but asks the report for a PDF file.
     */
    static final void pdf_aroundBody8(PContadorR ajc$this, JoinPoint point) {
        Component c = ajc$this.tpPanel.getSelectedComponent();
        if (c != null && c instanceof IReporte) {
            try {
                ((IReporte) c).generarPdf(ajc$this.getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PContadorR.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * These six bodies do nothing themselves, so running one of these actions only goes through
     * the ActionAspect advice.
     */
    static final void mostrarFacturas_aroundBody10(PContadorR ajc$this, JoinPoint point) {
    }

    static final void mostrarImpuestos_aroundBody12(PContadorR ajc$this, JoinPoint point) {
    }

    static final void mostrarArtVen_aroundBody14(PContadorR ajc$this, JoinPoint point) {
    }

    static final void mostrarArtImp_aroundBody16(PContadorR ajc$this, JoinPoint point) {
    }

    static final void mostrarIeps_aroundBody18(PContadorR ajc$this, JoinPoint point) {
    }

    static final void mostrarCorte_aroundBody20(PContadorR ajc$this, JoinPoint point) {
    }

    /**
     * Creates each join-point part as a method-execution of a public (modifier "1"),
     * parameterless, void method of PContadorR, named after its action. The fields are assigned
     * out of index order, but each name maps to exactly one method.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PContadorR.java", PContadorR.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "imprimir", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 38);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "previa", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 51);
        ajc$tjp_10 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "mostrarCorte", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 137);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "email", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 73);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "excel", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 86);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "pdf", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 99);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "mostrarFacturas", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 112);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "mostrarImpuestos", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 117);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "mostrarArtVen", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 122);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "mostrarArtImp", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 127);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "mostrarIeps", "jalralio.secontadorr.PContadorR", "", "", "", "void"), 132);
    }

}

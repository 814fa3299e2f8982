/*
 * Builds a transparent panel with the report title and two date pickers, then turns the chosen
 * dates into a filled JasperReports report. The pickers are bound both ways to fechaIni and
 * fechaFin: user edits arrive through the setters, and setter calls move the pickers.
 * generarReporte widens the two dates to whole days and passes them, with a new EntityManager, to
 * Reporte. Subclasses only supply a title and the report file name.
 */
package jalralio.secontadorr;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.persistence.EntityManagerFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXDatePicker;

import jalralio.sreporteslib.IReporte;
import jalralio.sreporteslib.Reporte;

/**
 * Panel de un reporte por rango de fechas: desde el inicio de la fecha inicial hasta el final de
 * la fecha final. El reporte compilado es /jalralio/secontadorr/rep/[archivo].jasper y recibe las
 * fechas en FINI y FFIN. setFrame y setEmf deben llamarse antes de generar el reporte.
 */
public abstract class PReporteFechas extends JPanel implements IReporte {

    /**
     * Both dates start as the moment the panel is built, so an untouched panel covers only that
     * day.
     */
    private Date fechaIni = new Date();
    public static final String PROP_FECHAINI = "fechaIni";

    private Date fechaFin = new Date();
    public static final String PROP_FECHAFIN = "fechaFin";

    private final String archivo;
    private JFrame frame;
    private EntityManagerFactory emf;

    /**
     * @param titulo el título del panel
     * @param archivo el nombre del reporte compilado, sin extensión
     */
    protected PReporteFechas(String titulo, String archivo) {
        this.archivo = archivo;
        setOpaque(false);
        setLayout(new BorderLayout());
        // One column with as many rows as are added. It sits at PAGE_START so the rows keep their
        // preferred height instead of stretching.
        JPanel filas = new JPanel(new GridLayout(0, 1));
        filas.setOpaque(false);
        add(filas, BorderLayout.PAGE_START);
        JPanel pTitulo = new JPanel(new FlowLayout(FlowLayout.LEADING));
        pTitulo.setOpaque(false);
        pTitulo.add(etiqueta(titulo, "report16.png"));
        filas.add(pTitulo);

        JXDatePicker dpFechaIni = new JXDatePicker();
        JXDatePicker dpFechaFin = new JXDatePicker();
        String[] formato = {"dd/MM/yyyy"};
        dpFechaIni.setFormats(formato);
        dpFechaFin.setFormats(formato);
        BindingGroup bindingGroup = new BindingGroup();
        // READ_WRITE keeps property and picker in step in both directions. The setters fire
        // property changes so the binding also sees values set in code.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${fechaIni}"), dpFechaIni, BeanProperty.create("date")));
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${fechaFin}"), dpFechaFin, BeanProperty.create("date")));
        bindingGroup.bind();

        JPanel pFechas = new JPanel(new FlowLayout(FlowLayout.LEADING));
        pFechas.setOpaque(false);
        pFechas.add(etiqueta("Fecha Inicial:", "fecha16.png"));
        pFechas.add(dpFechaIni);
        pFechas.add(etiqueta("Fecha Final:", "fecha16.png"));
        pFechas.add(dpFechaFin);
        filas.add(pFechas);
    }

    private JLabel etiqueta(String texto, String icono) {
        // The icon is looked up by absolute path under this package's resources folder, through
        // the subclass's class.
        JLabel etiqueta = new JLabel(texto, new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/" + icono)), JLabel.LEADING);
        etiqueta.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        return etiqueta;
    }

    /** Genera el reporte de la fecha inicial a las 0:00 a la fecha final a las 23:59:59.999 */
    public Reporte generarReporte() {
        // Example in the default time zone: fechaIni 5 March 14:30 and fechaFin 7 March 09:15 give
        // FINI 5 March 00:00:00.000 and FFIN 7 March 23:59:59.999.
        Calendar cIni = Calendar.getInstance();
        cIni.setTime(fechaIni);
        cIni.set(Calendar.HOUR_OF_DAY, 0);
        cIni.set(Calendar.MINUTE, 0);
        cIni.set(Calendar.SECOND, 0);
        cIni.set(Calendar.MILLISECOND, 0);
        Calendar cFin = Calendar.getInstance();
        cFin.setTime(fechaFin);
        // getActualMaximum gives 23, 59, 59 and 999 for these fields, which makes the end the last
        // millisecond of the final day.
        cFin.set(Calendar.HOUR_OF_DAY, cFin.getActualMaximum(Calendar.HOUR_OF_DAY));
        cFin.set(Calendar.MINUTE, cFin.getActualMaximum(Calendar.MINUTE));
        cFin.set(Calendar.SECOND, cFin.getActualMaximum(Calendar.SECOND));
        cFin.set(Calendar.MILLISECOND, cFin.getActualMaximum(Calendar.MILLISECOND));

        // The keys FINI and FFIN are the parameter names the compiled report receives.
        HashMap hm = new HashMap();
        hm.put("FINI", cIni.getTime());
        hm.put("FFIN", cFin.getTime());
        // Each call opens a new EntityManager, which Reporte closes after filling. setEmf must
        // have been called first, or this line fails.
        return new Reporte(getClass().getResourceAsStream("/jalralio/secontadorr/rep/" + archivo + ".jasper"), hm, emf.createEntityManager());
    }

    /** Regresa el nombre del reporte para la clase Reporte */
    @Override
    public String nombreReporte() {
        // For example CorteCaja gives RepCorteCaja.
        return "Rep" + archivo;
    }

    /** Establece el JFrame que contendrá los diálogos modales */
    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    /** Establece el EntityManagerFactory */
    public void setEmf(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /** Obtiene la fecha de inicio */
    public Date getFechaIni() {
        return fechaIni;
    }

    /** Establece la fecha de inicio */
    public void setFechaIni(Date fechaIni) {
        // The old value is kept so the event carries both values. Setting a value equal to the
        // current one fires no event.
        Date oldFechaIni = this.fechaIni;
        this.fechaIni = fechaIni;
        firePropertyChange(PROP_FECHAINI, oldFechaIni, fechaIni);
    }

    /** Obtiene la fecha de fin */
    public Date getFechaFin() {
        return fechaFin;
    }

    /** Establece la fecha de fin */
    public void setFechaFin(Date fechaFin) {
        Date oldFechaFin = this.fechaFin;
        this.fechaFin = fechaFin;
        firePropertyChange(PROP_FECHAFIN, oldFechaFin, fechaFin);
    }
}

package jalralio.secontadorr;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.persistence.EntityManagerFactory;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.jdesktop.swingx.JXDatePicker;

import jalralio.secaja.DSelCaja;
import jalralio.secliente.DSelCliente;
import jalralio.secliente.ICliente;
import jalralio.seusuario.DSelUsuario;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.Usuario;
import jalralio.smodulos.util.Propiedades;
import jalralio.sreporteslib.IReporte;
import jalralio.sreporteslib.Reporte;

/**
 * Report filter panel for invoices. It collects a date and time range, an optional user, an
 * optional client, a status and a document type. generarReporte turns these into parameters for a
 * Jasper report. setFrame and setEmf must be called before any selection dialog is opened or a
 * report is generated.
 */
public final class PFacturasCon extends javax.swing.JPanel implements ICliente, IReporte {
    
    private Usuario usuario;
    /**
     * These property names must match the bean properties used in the EL binding expressions
     * (${usuario.nombre}, ${cliente.nombre}, ${fechaIni}, ${fechaFin}). If they differ, the bound
     * fields stop refreshing.
     */
    public static final String PROP_USUARIO = "usuario";
    
    private Cliente cliente;
    public static final String PROP_CLIENTE = "cliente";
    
    private Date fechaIni = new Date();
    public static final String PROP_FECHAINI = "fechaIni";
    
    private Date fechaFin = new Date();
    public static final String PROP_FECHAFIN = "fechaFin";
    
    private DSelUsuario dSUsu;
    private DSelCaja dSCaj;
    private DSelCliente dSCli;
    
    private JFrame frame;
    private EntityManagerFactory emf;

    /** Creates new form PFacturasCon */
    public PFacturasCon() {
        // This must run first. It creates the pickers and spinners and binds them to fechaIni and
        // fechaFin, so the setFechaIni and setFechaFin calls below reach the pickers through those
        // bindings.
        initComponents();
        
        // Formatos de fechas
        String[] formato = {"dd/MM/yyyy"};
        dpFechaFin.setFormats( formato );
        dpFechaIni.setFormats( formato );
        
        // Inicializar con la fecha actual
        Calendar cIni = Calendar.getInstance();
        cIni.setTime( new Date() );
        // The start time gets hour and minute 0. Only the day part of fechaIni is used later,
        // because generarReporte takes the hour and minute from sHoraI.
        cIni.set(Calendar.HOUR_OF_DAY, 0 );
        cIni.set(Calendar.MINUTE , 0);
        cIni.set(Calendar.MILLISECOND, 0);
        setFechaIni( cIni.getTime() );
        Calendar cFin = Calendar.getInstance();
        cFin.setTime( new Date() );
        // The end time gets the largest hour, minute and millisecond the calendar allows, which is
        // 23:59 and 999 ms.
        cFin.set(Calendar.HOUR_OF_DAY, cFin.getActualMaximum(Calendar.HOUR_OF_DAY) );
        cFin.set(Calendar.MINUTE, cFin.getActualMaximum(Calendar.MINUTE));
        cFin.set(Calendar.MILLISECOND, cFin.getActualMaximum(Calendar.MILLISECOND));
        setFechaFin( cFin.getTime() );
        
        // Iniciar los spinner de la hora
        sHoraI.setValue( fechaIni );
        // The spinners start at 0:00 and 23:59 because they copy the times just set on fechaIni
        // and fechaFin.
        sHoraF.setValue( fechaFin );
        
        // Binding del combo box
        // The combo items come from Propiedades.properties.listaDocumentosFactura, so the fixed
        // list set in initComponents is only a starting value. This binding is bound here on its
        // own because bindingGroup.bind() has already run by the time it is added to the group.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, Propiedades.properties, org.jdesktop.beansbinding.ELProperty.create("${listaDocumentosFactura}"), cbDoc);
        jComboBoxBinding.bind();
        bindingGroup.addBinding(jComboBoxBinding);
    }
    
    /** Genera el reporte con los filtros seleccionados */
    public Reporte generarReporte() {
        
        // When a checkbox is cleared, a user or client must be chosen. In that case the method
        // returns null and builds no report, so callers must handle a null result.
        if(!this.chbUsu.isSelected() && usuario == null ){
            JOptionPane.showMessageDialog(frame, "Debes seleccionar un usuario", "Mensaje", JOptionPane.INFORMATION_MESSAGE );
            return null;
        }
         if(!this.chbCli.isSelected() && cliente == null ){
            JOptionPane.showMessageDialog(frame, "Debes seleccionar un cliente", "Mensaje", JOptionPane.INFORMATION_MESSAGE );
            return null;
        }
        
        // Parametros del reporte
        String param[] = { "Todos", "Todos", cbStatus.getSelectedItem().toString() };
        
        // Query SQL
        String filtro = "";
        if(!this.chbUsu.isSelected() && usuario != null ){
            // Every filter fragment starts with "AND " and ends with a space, so fragments can be
            // joined in any order and appended after an existing condition. The ids are placed
            // directly into the text.
            filtro += "AND hf.usu_id = "+usuario.getUsuId()+" ";
            param[1] = usuario.getUsuario();
        }
        String doc = cbDoc.getSelectedItem().toString();
        if(!this.chbCli.isSelected() && cliente != null ){
            filtro += "AND c.cli_id = "+cliente.getCliId()+" ";
            param[0] = cliente.getNombre();
        }
        // The index follows the order of the items in cbStatus: 0 "Todas" adds no condition, 1
        // "Vigentes" excludes status -1, and 2 "Canceladas" keeps only status -1. Reordering those
        // items changes which filter is applied.
        switch ( cbStatus.getSelectedIndex() ){
            case 1: filtro += "AND f.status != -1 ";
            break;
            
            case 2: filtro += "AND f.status = -1 ";
            break;
        }
        
        // Archivo para cargar como reporte
        java.io.InputStream isRepF = null;
        // The compiled report is chosen from the displayed document name. A name that matches none
        // of the three branches leaves isRepF null, and that null is passed on to Reporte.
        if( doc.equals( Propiedades.properties.FACTURA.getPlural() ) ){
            isRepF = getClass().getResourceAsStream("/jalralio/secontadorr/rep/Facturas.jasper");
        } else if( doc.equals("Facturas CBB") ){
            isRepF = getClass().getResourceAsStream("/jalralio/secontadorr/rep/FacturasCBB.jasper");
        }else if( doc.equals("Facturas CFDI") ){
            isRepF = getClass().getResourceAsStream("/jalralio/secontadorr/rep/FacturasCFDI.jasper");
        }
        
        // Fechas de inicio y fin
        Calendar ci = Calendar.getInstance();
        // The day comes from the date picker and the hour and minute come from the spinner. The
        // spinner's own date part is ignored.
        ci.setTime( (Date) sHoraI.getValue() );
        Calendar cIni = Calendar.getInstance();
        cIni.setTime( fechaIni );
        cIni.set(Calendar.HOUR_OF_DAY , ci.get( Calendar.HOUR_OF_DAY ) );
        cIni.set(Calendar.MINUTE,  ci.get( Calendar.MINUTE ));
        cIni.set(Calendar.SECOND, 0);
        cIni.set(Calendar.MILLISECOND, 0);
        
        Calendar cf = Calendar.getInstance();
        cf.setTime( (Date) sHoraF.getValue() );
        Calendar cFin = Calendar.getInstance();
        cFin.setTime( fechaFin );
        cFin.set(Calendar.HOUR_OF_DAY, cf.get( Calendar.HOUR_OF_DAY ) );
        cFin.set(Calendar.MINUTE, cf.get( Calendar.MINUTE ) );
        // The end keeps the chosen minute in full. For example, a spinner at 18:30 gives
        // 18:30:59.999 on the end day, while the start always has 0 seconds and 0 ms.
        cFin.set(Calendar.SECOND, cFin.getActualMaximum(Calendar.SECOND));
        cFin.set(Calendar.MILLISECOND, cFin.getActualMaximum(Calendar.MILLISECOND));
        
        // The doubled quotes print a literal single quote at each end. The hour is not
        // zero-padded, so 9:05 is written as '…9:05:00' inside the quotes.
        SimpleDateFormat sdf = new SimpleDateFormat("''yyyy-MM-dd H:mm:ss''");
        System.out.println("FECHA INI: "+sdf.format( cIni.getTime() ));
        System.out.println("FECHA FIN: "+sdf.format( cFin.getTime() ));
        System.out.println("FILTRO: "+filtro);
        
        // Establecer los parametros del reporte
        HashMap hm = new HashMap();
        // FINI and FFIN carry the Date objects. FINIFORM and FFINFORM carry the same moments as
        // quoted text in the format above.
        hm.put("FINI", cIni.getTime());
        hm.put("FFIN", cFin.getTime());
        hm.put("FINIFORM", sdf.format( cIni.getTime() ));
        hm.put("FFINFORM", sdf.format( cFin.getTime() ));
        hm.put("DETALLE", this.chbDetalle.isSelected());
        hm.put("DETTOTAL", this.chbDetTot.isSelected());
        // FILTRO is either an empty string or a run of "AND …" fragments built above.
        hm.put("FILTRO", filtro);
        hm.put("LISTA", Arrays.asList( param ));
        
        // Establecer el nombre del documento
        String docname = ""; String docnameSing = "";
        // Only the ticket, remision, nota de venta and factura plurals are matched here. Any other
        // name, such as "Facturas CBB" or "Facturas CFDI", leaves DOCNAME and DOCNAMESING as empty
        // strings.
        if( doc.equals( Propiedades.properties.TICKET.getPlural() ) ){
            docname = Propiedades.properties.TICKET.getPlural();
            docnameSing = Propiedades.properties.TICKET.getSingular();
        }else if( doc.equals( Propiedades.properties.REMISION.getPlural() ) ){
            docname = Propiedades.properties.REMISION.getPlural();
            docnameSing = Propiedades.properties.REMISION.getSingular();
        }else if( doc.equals( Propiedades.properties.NOTA_VENTA.getPlural() ) ){
            docname = Propiedades.properties.NOTA_VENTA.getPlural();
            docnameSing = Propiedades.properties.NOTA_VENTA.getSingular();
        }else if( doc.equals( Propiedades.properties.FACTURA.getPlural() ) ){
            docname = Propiedades.properties.FACTURA.getPlural();
            docnameSing = Propiedades.properties.FACTURA.getSingular();
        }
        hm.put("DOCNAME", docname );
        hm.put("DOCNAMESING", docnameSing );
        hm.put("RFCNAME", Propiedades.properties.RFC.getSingular() );
        
        // Each report gets a new EntityManager from emf and hands it to Reporte. This throws if
        // setEmf has not been called.
        return new Reporte( isRepF, hm, emf.createEntityManager() );
    }

    /** Regresa el nombre del reporte para la clase Reporte */
    @Override
    public String nombreReporte() {
        // This fixed name is what identifies this report to the Reporte class.
        return "RepFacturas";
    }
    
    /** Abre el usuario para seleccionar */
    private void seleccionarUsuario(){
        // A null result leaves the current user unchanged.
        Usuario usu = DSelUsuario.abrir(frame, true, emf, true );
        if( usu != null ){
            // The value is cleared first so that a property change is always fired. Re-selecting
            // an equal user would otherwise raise no event, and tfUsuario would not refresh.
            setUsuario( null );
            setUsuario( usu );
        }
    }
    
    /** Abre el cliente para seleccionar */
    public void seleccionarCliente(){
        // The dialog is created once and reused. frame, emf and this panel (as its ICliente) are
        // taken at creation, so setFrame or setEmf calls made after the first selection do not
        // reach it.
        if(dSCli == null){
            dSCli = new DSelCliente(frame, true, emf, this, true );
        }
        dSCli.abrir();
    }

    /** Establece el JFrame que contera los dialogos modales */
    public void setFrame(JFrame frame){
        this.frame = frame;
    }
    
    /** Establece el EntityManagerFactory */
    public void setEmf(EntityManagerFactory emf){
        this.emf = emf;
    }
    
    /** Obtiene el cliente */
    public Cliente getCliente() {
        return cliente;
    }

    /** Establece el cliente */
    public void setCliente(Cliente cliente) {
        Cliente oldCliente = this.cliente;
        this.cliente = cliente;
        // The event feeds the ${cliente.nombre} binding on tfCliente. Assigning the field directly
        // would leave the text stale.
        firePropertyChange(PROP_CLIENTE, oldCliente, cliente);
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

    /** Obtiene la fecha de inicio */
    public Date getFechaIni() {
        return fechaIni;
    }

    /** Establece la fecha de inicio */
    public void setFechaIni(Date fechaIni) {
        Date oldFechaIni = this.fechaIni;
        this.fechaIni = fechaIni;
        firePropertyChange(PROP_FECHAINI, oldFechaIni, fechaIni);
    }
    
    /** Obtiene el usuario */
    public Usuario getUsuario() {
        return usuario;
    }

    /** Establece el usuario */
    public void setUsuario(Usuario usuario) {
        Usuario oldUsuario = this.usuario;
        this.usuario = usuario;
        firePropertyChange(PROP_USUARIO, oldUsuario, usuario);
    }
    
    // Variables declaration - do not modify                     
    private JComboBox cbDoc;
    private JComboBox cbStatus;
    private JCheckBox chbCli;
    private JCheckBox chbDetTot;
    private JCheckBox chbDetalle;
    private JCheckBox chbUsu;
    private JXDatePicker dpFechaFin;
    private JXDatePicker dpFechaIni;
    private JPanel jPanel11;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JSeparator jSeparator1;
    private JLabel lBuscar;
    private JLabel lBuscar1;
    private JLabel lBuscar11;
    private JLabel lBuscar12;
    private JLabel lBuscar15;
    private JLabel lBuscar3;
    private JLabel lBuscar4;
    private JLabel lBuscar6;
    private JLabel lBuscar7;
    private JSpinner sHoraF;
    private JSpinner sHoraI;
    private JTextField tfCliente;
    private JTextField tfUsuario;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration                   

    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jPanel4 = new JPanel();
        chbUsu = new JCheckBox();
        lBuscar3 = new JLabel();
        tfUsuario = new JTextField();
        jSeparator1 = new JSeparator();
        chbCli = new JCheckBox();
        lBuscar7 = new JLabel();
        tfCliente = new JTextField();
        jPanel3 = new JPanel();
        lBuscar = new JLabel();
        dpFechaIni = new JXDatePicker();
        lBuscar1 = new JLabel();
        dpFechaFin = new JXDatePicker();
        lBuscar12 = new JLabel();
        lBuscar11 = new JLabel();
        sHoraF = new JSpinner();
        sHoraI = new JSpinner();
        jPanel7 = new JPanel();
        cbStatus = new JComboBox<String>();
        lBuscar6 = new JLabel();
        lBuscar4 = new JLabel();
        cbDoc = new JComboBox<String>();
        jPanel5 = new JPanel();
        chbDetalle = new JCheckBox();
        chbDetTot = new JCheckBox();
        jPanel11 = new JPanel();
        lBuscar15 = new JLabel();

        setOpaque(false);

        jPanel4.setBackground(new Color(235, 235, 235));
        jPanel4.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel4.setOpaque(false);

        chbUsu.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbUsu.setSelected(true);
        chbUsu.setText("Todos los Usuarios");

        lBuscar3.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar3.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/users16.png")));
        lBuscar3.setText("Usuario:");

        tfUsuario.setEditable(false);
        tfUsuario.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${usuario.nombre}"), tfUsuario, org.jdesktop.beansbinding.BeanProperty.create("text"));
        // A null user, or one whose name cannot be read, shows as an empty field instead of
        // failing the binding.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // Ticking the checkbox disables the field, and the next binding also makes it unfocusable.
        // This keeps both double-click and Enter from opening the selector.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbUsu, org.jdesktop.beansbinding.ELProperty.create("${!selected}"), tfUsuario, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbUsu, org.jdesktop.beansbinding.ELProperty.create("${!selected}"), tfUsuario, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        tfUsuario.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tfUsuarioMouseClicked(evt);
            }
        });
        // There is no enabled check here. Enter only reaches the field while it can take focus,
        // and that is tied to the checkbox by the focusable binding.
        tfUsuario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfUsuarioActionPerformed(evt);
            }
        });

        jSeparator1.setOrientation(SwingConstants.VERTICAL);

        chbCli.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbCli.setSelected(true);
        chbCli.setText("Todos los Clientes");

        lBuscar7.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar7.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/client16.png")));
        lBuscar7.setText("Cliente:");

        tfCliente.setEditable(false);
        tfCliente.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${cliente.nombre}"), tfCliente, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbCli, org.jdesktop.beansbinding.ELProperty.create("${!selected}"), tfCliente, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, chbCli, org.jdesktop.beansbinding.ELProperty.create("${!selected}"), tfCliente, org.jdesktop.beansbinding.BeanProperty.create("focusable"));
        bindingGroup.addBinding(binding);

        tfCliente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tfClienteMouseClicked(evt);
            }
        });
        tfCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfClienteActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(chbUsu)
                    .addComponent(chbCli))
                .addGap(30, 30, 30)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lBuscar3)
                    .addComponent(lBuscar7))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(tfUsuario, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addComponent(tfCliente))
            )
        );
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(chbUsu)
                            .addComponent(lBuscar3)
                            .addComponent(tfUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(chbCli)
                            .addComponent(lBuscar7)
                            .addComponent(tfCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBackground(new Color(235, 235, 235));
        jPanel3.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel3.setOpaque(false);

        lBuscar.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/fecha16.png")));
        lBuscar.setText("Fecha Inicial:");

        dpFechaIni.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        // The picker and fechaIni are bound read-write, so a picked date reaches setFechaIni. Its
        // time part is replaced by the spinner time when the report is built.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaIni}"), dpFechaIni, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar1.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar1.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/fecha16.png")));
        lBuscar1.setText("Fecha Final:");

        dpFechaFin.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${fechaFin}"), dpFechaFin, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lBuscar12.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar12.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/time16.png")));
        lBuscar12.setText("Hora Final:");

        lBuscar11.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar11.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/time16.png")));
        lBuscar11.setText("Hora Inicial:");

        sHoraF.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Only hour and minute are shown and edited, which matches what generarReporte reads from
        // these spinners.
        sHoraF.setModel(new SpinnerDateModel());
        sHoraF.setEditor(new JSpinner.DateEditor(sHoraF, "H:mm"));

        sHoraI.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        sHoraI.setModel(new SpinnerDateModel());
        sHoraI.setEditor(new JSpinner.DateEditor(sHoraI, "H:mm"));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lBuscar)
                    .addComponent(lBuscar11))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sHoraI, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dpFechaIni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lBuscar1)
                    .addComponent(lBuscar12))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sHoraF, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dpFechaFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(195, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar)
                    .addComponent(dpFechaIni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar1)
                    .addComponent(dpFechaFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar11)
                    .addComponent(sHoraI, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lBuscar12)
                    .addComponent(sHoraF, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel7.setBackground(new Color(235, 235, 235));
        jPanel7.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel7.setOpaque(false);

        cbStatus.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // The order of these items is what the status switch in generarReporte relies on.
        cbStatus.setModel(new DefaultComboBoxModel<String>(new String[] { "Todas", "Vigentes", "Canceladas" }));

        lBuscar6.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar6.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/status16.png")));
        lBuscar6.setText("Estado:");

        lBuscar4.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar4.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/documents16.png")));
        lBuscar4.setText("Tipo de Factura:");

        cbDoc.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // These items are replaced once the constructor binds cbDoc to listaDocumentosFactura.
        cbDoc.setModel(new DefaultComboBoxModel<String>(new String[] { "Facturas", "Facturas CBB", "Facturas CFDI" }));


        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbDoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(lBuscar6)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(206, Short.MAX_VALUE)
            )
        );
        jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar4)
                    .addComponent(cbDoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(lBuscar6)
                        .addComponent(cbStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel5.setBackground(new Color(235, 235, 235));
        jPanel5.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel5.setOpaque(false);

        chbDetalle.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbDetalle.setText("Detallar documentos asociados a cada factura");

        chbDetTot.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        chbDetTot.setSelected(true);
        chbDetTot.setText("Mostrar totales de movimientos para cada factura");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(chbDetalle)
                    .addComponent(chbDetTot))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(chbDetalle)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(chbDetTot)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel11.setBackground(new Color(235, 235, 235));
        jPanel11.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel11.setOpaque(false);

        lBuscar15.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lBuscar15.setIcon(new ImageIcon(getClass().getResource("/jalralio/secontadorr/resources/report16.png")));
        lBuscar15.setText("Reporte de Facturas");

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()
            )
        );
        jPanel11Layout.setVerticalGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lBuscar15)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(133, Short.MAX_VALUE))
        );

        // This binds every binding added above in one step. The combo binding added later in the
        // constructor is bound separately.
        bindingGroup.bind();
    }

    private void tfUsuarioMouseClicked(MouseEvent evt)                                       {
       // Only a double click on an enabled field opens the selector, so a single click does
       // nothing.
       if( tfUsuario.isEnabled() && evt.getClickCount() == 2 )
            seleccionarUsuario();
    }                                      

    private void tfUsuarioActionPerformed(ActionEvent evt)                                     {
        seleccionarUsuario();
    }                                    

    private void tfClienteMouseClicked(MouseEvent evt) {
        if( tfCliente.isEnabled() && evt.getClickCount() == 2 )
            seleccionarCliente();
    }

    private void tfClienteActionPerformed(ActionEvent evt) {
        seleccionarCliente();
    }
}

/*
 * Loads Propiedades.properties from this class's package once, at class initialisation. It exposes
 * the singular and plural names of each document type as final fields.
 */
package jalralio.smodulos.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Nombres de los documentos de la tienda, leídos de Propiedades.properties.
 */
public class Propiedades {

    /** Las propiedades de la aplicación */
    public static final Propiedades properties = new Propiedades();

    public final Nombre FACTURA;
    public final Nombre TICKET;
    public final Nombre REMISION;
    public final Nombre NOTA_VENTA;
    public final Nombre RFC;

    /**
     * The initializer runs before the constructor body, so the object exists when the file is
     * loaded into it.
     */
    private final Properties archivo = new Properties();

    private Propiedades() {
        // The file is read through a UTF-8 Reader because Properties.load from a stream assumes
        // ISO-8859-1. Any failure here aborts class initialisation.
        try (Reader r = new InputStreamReader(Propiedades.class.getResourceAsStream("Propiedades.properties"), StandardCharsets.UTF_8)) {
            archivo.load(r);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        FACTURA = nombre("FACTURA");
        TICKET = nombre("TICKET");
        REMISION = nombre("REMISION");
        NOTA_VENTA = nombre("NOTA_VENTA");
        RFC = nombre("RFC");
    }

    private Nombre nombre(String clave) {
        // For clave FACTURA this reads FACTURA.singular and FACTURA.plural. A missing key leaves
        // that name null.
        return new Nombre(archivo.getProperty(clave + ".singular"), archivo.getProperty(clave + ".plural"));
    }

    /** Obtiene los tipos de factura que se pueden consultar */
    public List<String> getListaDocumentosFactura() {
        // Fixed-size list: the first entry comes from the file and the other two are fixed text,
        // so add or remove throws.
        return Arrays.asList(FACTURA.getPlural(), "Facturas CBB", "Facturas CFDI");
    }

    /**
     * Nombre de un documento en singular y plural.
     */
    public static class Nombre {

        private final String singular;
        private final String plural;

        public Nombre(String singular, String plural) {
            this.singular = singular;
            this.plural = plural;
        }

        /** Obtiene el nombre en singular */
        public String getSingular() {
            return singular;
        }

        /** Obtiene el nombre en plural */
        public String getPlural() {
            return plural;
        }
    }
}

/*
 * Checks that the five date-range tabs report only today's documents and add them up correctly.
 * The fixture has T-1 at 10:00 today, R-1 at 23:59:59 today, which probes the end of the day, and
 * T-0 from two days earlier. The hoja helper selects a tab, saves its sheet and rejects any trace
 * of T-0 before each test checks its own rows and totals.
 */
package jalralio.secontadorr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Las cinco pestañas por rango de fechas: solo los documentos del día y sus sumas.
 */
public class PReporteFechasTest extends Prueba {

    @Before
    public void abrirConVentas() throws Exception {
        abrir(null);
        // A documento_articulo row reads as (document, article, quantity, amount, tax, extra).
        // T-0's only line has quantity 10, which hoja uses to detect it.
        datos("INSERT INTO caja VALUES (1, 'Caja 1'), (2, 'Caja 2')",
                "INSERT INTO articulo VALUES (1, 'Magna'), (2, 'Refresco'), (3, 'Clavos')",
                "INSERT INTO documento VALUES (1, 'Ticket', 'T-1', CURRENT_DATE + TIME '10:00:00', 1), (2, 'Remisión', 'R-1', CURRENT_DATE + TIME '23:59:59', 2), (3, 'Ticket', 'T-0', CURRENT_DATE - 2, 1)",
                "INSERT INTO documento_articulo VALUES (1, 1, 40, 800, 128, 200), (1, 2, 2, 30, 4.8, 0), (2, 3, 100, 50, 8, 0), (3, 1, 10, 200, 32, 50)");
    }

    private String hoja(String pestania) throws Exception {
        pestania(pestania);
        String hoja = excel();
        // "|10|" is T-0's Magna quantity, so its absence shows that the old line was not summed
        // into any row.
        assertFalse(hoja, hoja.contains("T-0") || hoja.contains("|10|"));
        return hoja;
    }

    @Test
    public void documentosImpuestos() throws Exception {
        String hoja = hoja("Documentos/Impuestos");
        // T-1 totals 800 + 30 = 830.00 in amount, 128 + 4.8 = 132.80 in tax and 200 + 0 = 200.00
        // in the last column. That adds up to 1,162.80; R-1 adds 50 + 8 + 0 = 58.00.
        assertTrue(hoja, hoja.contains("|Ticket|T-1|") && hoja.contains("|830.00|132.80|200.00|1,162.80|"));
        assertTrue(hoja, hoja.contains("|Remisión|R-1|") && hoja.contains("|50.00|8.00|0.00|58.00|"));
        assertTrue(hoja, hoja.contains("|Total|880.00|140.80|200.00|1,220.80|"));
    }

    @Test
    public void articulosVendidos() throws Exception {
        String hoja = hoja("Artículos Vendidos");
        // The rows are sorted by article name, and the quantity total is 100 + 40 + 2 = 142.
        assertTrue(hoja, hoja.contains("|Clavos|100|50.00|\n|Magna|40|800.00|\n|Refresco|2|30.00|"));
        assertTrue(hoja, hoja.contains("|Total|142|880.00|"));
    }

    @Test
    public void articulosImpuestos() throws Exception {
        String hoja = hoja("Artículos Impuestos");
        assertTrue(hoja, hoja.contains("|Magna|800.00|128.00|200.00|") && hoja.contains("|Refresco|30.00|4.80|0.00|"));
        assertTrue(hoja, hoja.contains("|Total|880.00|140.80|200.00|"));
    }

    @Test
    public void iepsGasolina() throws Exception {
        String hoja = hoja("IEPS Gasolina");
        // Only Magna has a non-zero value in its last column (200). The lone bars are empty-cell
        // rows after excel() merges repeated separators.
        assertTrue(hoja, hoja.contains("|Magna|40|200.00|\n|\n|Total|40|200.00|"));
    }

    @Test
    public void corteDeCaja() throws Exception {
        String hoja = hoja("Corte de Caja");
        // Caja 1 counts only T-1, since T-0 falls outside the range, and Caja 2 counts R-1.
        // Together that is 2 documents and 1,162.80 + 58.00 = 1,220.80.
        assertTrue(hoja, hoja.contains("|Caja 1|1|1,162.80|\n|Caja 2|1|58.00|\n|\n|Total|2|1,220.80|"));
    }
}

/*
 * Drives the maintenance of diffusion-text fields through its table and its add/change dialog,
 * checking each save by reopening the process and reading the table back. An addition goes through
 * anade, which fills the dialog and confirms with operation 1; a change selects a row and confirms
 * with operation 2; a deletion works on the selected row. The tests cover an end date stored with
 * the time 23:59, a start that must come after today, an order already taken, and an end earlier
 * than a diffusion that uses the field.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoOfe;
import net.selnelor.servidor.AlmacenOfertas;

import org.junit.Test;

/** MANT_CAMPOS_DIFUSION: add, change and remove the fields of the diffusion texts. */
public class CamposDifusionTest extends TrabajoTest {

	/**
	 * Table id used by the screen and the dialog operations; DIALOGO is the add/change dialog.
	 */
	private static final String TABLA = "AGR_OFE_REL_TIP_DIF_CAM";
	private static final String DIALOGO = "dlgofemancamtxtdif";

	/** Adds a field of type 2 (medios telemáticos) through the dialog (fin null: open). */
	private static void anade(ClCamposDifusion c, String campo, String orden, String inicio, String fin) {
		c.anadir();
		c.seleccionarCombo("CAM_OFE_TIP_DIF_TEX_DIF", "2");
		c.seleccionarCombo("CAM_OFE_CAM_TEX_DIF", campo);
		c.rellena("CAM_OFE_ORD_CAM_TEX_DIF", orden);
		c.rellena("CAM_OFE_FEC_INI_VIG_TEX_DIF", inicio);
		c.rellena("CAM_OFE_FEC_FIN_VIG_TEX_DIF", fin);
		// Operation 1 confirms an addition; the change test passes 2 with the same dialog and
		// table.
		c.opTablaDifuAut(DIALOGO, TABLA, "1");
	}

	/** The fields a newly opened screen shows. */
	private static List guardados() {
		// Opens a fresh screen instead of reading the current one, so the assertions see what was
		// stored, not what an open table still holds.
		return Ofertas.abre("MANT_CAMPOS_DIFUSION").recuperaTabla(TABLA);
	}

	@Test
	public void anadeModificaYBorraUnCampo() throws Exception {
		ClCamposDifusion c = (ClCamposDifusion) Ofertas.abre("MANT_CAMPOS_DIFUSION");
		// On opening, the screen leaves message EROFE0246, whose text is read from the value
		// table.
		assertEquals(c.getTablasValores().getElemento("ERRORES", "EROFE0246", null), c.getUltimoMensaje());
		anade(c, "CAM_OFE_COD_OCU_PRI", "1", Ofertas.dentroDe(1), null);
		assertFalse(Ofertas.muestra(c, DIALOGO));

		// the next field of the type takes the next order when the type is chosen
		c.anadir();
		// Focus goes to the type combo before it is chosen; condicionaCamposOferta then sets the
		// order, which is 2 because one field of type 2 already holds order 1.
		c.iraComponente("CAM_OFE_TIP_DIF_TEX_DIF");
		c.seleccionarCombo("CAM_OFE_TIP_DIF_TEX_DIF", "2");
		c.condicionaCamposOferta();
		assertEquals("2", c.recupera("CAM_OFE_ORD_CAM_TEX_DIF"));
		c.cerrarDialogo(DIALOGO);

		Ofertas.selecciona(c, TABLA, 0);
		c.modificar();
		c.rellena("CAM_OFE_FEC_FIN_VIG_TEX_DIF", Ofertas.dentroDe(30));
		c.opTablaDifuAut(DIALOGO, TABLA, "2");
		Map campo = (Map) guardados().get(0);
		assertEquals("CAM_OFE_COD_OCU_PRI", campo.get("CAM_OFE_CAM_TEX_DIF"));
		assertEquals(Ofertas.dentroDe(1), campo.get("CAM_OFE_FEC_INI_VIG_TEX_DIF"));
		// The stored end date carries the time 23:59, so it is compared as the date plus that
		// suffix.
		assertEquals(Ofertas.dentroDe(30) + " 23:59", campo.get("CAM_OFE_FEC_FIN_VIG_TEX_DIF"));

		Ofertas.selecciona(c, TABLA, 0);
		c.borrar();
		// Both the open table and a newly opened screen are empty, so the deletion reached
		// storage.
		assertEquals(0, c.recuperaTabla(TABLA).size());
		assertEquals(0, guardados().size());
	}

	@Test
	public void inicioHoyYOrdenOcupadoNoSeGuardan() throws Exception {
		ClCamposDifusion c = (ClCamposDifusion) Ofertas.abre("MANT_CAMPOS_DIFUSION");
		// Today is refused because the start must be strictly later; the following additions use
		// tomorrow, dentroDe(1).
		anade(c, "CAM_OFE_COD_OCU_PRI", "1", Fecha.getFechaHoy(), null);
		assertEquals("EROFE0168 - La fecha de inicio debe ser posterior a la fecha actual.", c.getUltimoMensaje());
		c.cerrarDialogo(DIALOGO);

		anade(c, "CAM_OFE_COD_OCU_PRI", "1", Ofertas.dentroDe(1), null);
		// headless, the question whether to move the field holding order 1 is answered "no"
		anade(c, "CAM_OFE_MUN_UBI", "1", Ofertas.dentroDe(1), null);
		assertEquals(c.getEtiquetaDialogo(DIALOGO, "TXT_ERROR_ORDEN"), c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, DIALOGO));
		List campos = guardados();
		assertEquals(1, campos.size());
		assertEquals("CAM_OFE_COD_OCU_PRI", ((Map) campos.get(0)).get("CAM_OFE_CAM_TEX_DIF"));
	}

	@Test
	public void noAcabaAntesQueLasDifusionesQueLoUsan() throws Exception {
		// The offer gets a type 2 diffusion from today to 30 days ahead, its text uses
		// CAM_OFE_COD_OCU_PRI, and ponOferta puts the changed offer in the store.
		InfoOfe o = Ofertas.conDifusion(Ofertas.registrada("B12345674", "51201013"), "2", Ofertas.dentroDe(0), Ofertas.dentroDe(30));
		Map difusion = (Map) o.getDifusionesAutonomicas().get(0);
		difusion.put("AGR_OFE_DAT_TEX_DIF_AUT", Arrays.asList(new Object[] {Ofertas.datos("CAM_OFE_CAM_DIF_AUT", "CAM_OFE_COD_OCU_PRI")}));
		AlmacenOfertas.ponOferta(o);

		ClCamposDifusion c = (ClCamposDifusion) Ofertas.abre("MANT_CAMPOS_DIFUSION");
		// An end in 10 days falls before that diffusion's end in 30 days, so the save is refused
		// and nothing is stored.
		anade(c, "CAM_OFE_COD_OCU_PRI", "1", Ofertas.dentroDe(1), Ofertas.dentroDe(10));
		assertEquals("EROFE0160 - La fecha de fin de vigencia no puede ser anterior a la fecha máxima de difusión.", c.getUltimoMensaje());
		assertEquals(0, guardados().size());
	}
}

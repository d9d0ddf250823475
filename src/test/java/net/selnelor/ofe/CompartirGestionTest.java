/*
 * Tests sharing the management of a registered offer. A before-step registers one offer, abre
 * identifies and consults it, and anadeEntidad ticks the managing-entities scope and adds an
 * entity through its dialog. The saved offer is read back from the store to check the scope code,
 * the instructions and the entity code. The tests also cover a repeated entity, a ticked criterion
 * with no elements, a year after the current one, a second save with no change, and a transfer
 * refused once management is shared.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import net.obj.InfoGestionCompartida;
import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** COMPARTIR_GESTION: the management of an open offer is shared with other managing entities. */
public class CompartirGestionTest extends TrabajoTest {

	/**
	 * Registered afresh before each test by registrada.
	 */
	private InfoOfe oferta;

	@Before
	public void registrada() {
		oferta = Ofertas.registrada("B12345674", "51201013");
	}

	private ClCompartirGestion abre() {
		ClCompartirGestion c = (ClCompartirGestion) Ofertas.abre("COMPARTIR_GESTION");
		Ofertas.identifica(c, oferta);
		c.aceptarConsultaIden();
		assertTrue(Ofertas.muestra(c, "ofecompgestion"));
		return c;
	}

	/** Ticks the managing-entities scope and adds an entity through its dialog. */
	private static void anadeEntidad(ClCompartirGestion c, String entidad) {
		c.rellena("CAM_OFE_ENT_GES_GES_COM_SEL", "S");
		// condicionaCamposOferta is called after the tick, as the screen does when that field
		// changes, before the entity dialog is used.
		c.condicionaCamposOferta("CAM_OFE_ENT_GES_GES_COM_SEL");
		c.insertarInfoTabla("dlgofeagrcomgesentges");
		c.seleccionarCombo("CAM_OFE_COD_ENT_GES_GES_COM", entidad);
		c.opTablaComGes("dlgofeagrcomgesentges", "AGR_OFE_ENT_GES_GES_COM");
	}

	@Test
	public void comparteConOtraEntidadYLaOfertaYaNoSeTraslada() {
		ClCompartirGestion c = abre();
		anadeEntidad(c, "0802");
		c.rellena("CAM_OFE_INS_GES", "Citar en la oficina de Sabadell");
		c.actualizar();

		assertTrue(c.isVisibleComp("btn_Finalizar"));
		List ambitos = Ofertas.guardada(oferta).getGestionCompartida();
		assertEquals(1, ambitos.size());
		InfoGestionCompartida ambito = (InfoGestionCompartida) ambitos.get(0);
		// Ticking the managing-entities scope is stored as scope code 2.
		assertEquals("2", ambito.get("CAM_OFE_AMB_GES_COM"));
		assertEquals("Citar en la oficina de Sabadell", ambito.get("CAM_OFE_INS_GES"));
		assertEquals("0802", ((Map) ambito.getEntidadesGestoras().get(0)).get("CAM_OFE_COD_ENT_GES_GES_COM"));

		// shown again, nothing changed: nothing to save
		c = abre();
		assertEquals(1, c.recuperaTabla("AGR_OFE_ENT_GES_GES_COM").size());
		c.actualizar();
		assertEquals("EROFE0210 - No se ha modificado ningún ámbito ni criterio de gestión compartida.", c.getUltimoMensaje());

		// a transfer refuses an offer with shared management
		ClTrasladaOferta t = (ClTrasladaOferta) Ofertas.abre("TRASLADO_AUTONOMICO");
		Ofertas.identifica(t, oferta);
		t.aceptarConsultaIden();
		assertEquals("EROFE0128 - La oferta tiene gestión compartida y no permite esta operación.", t.getUltimoMensaje());
	}

	@Test
	public void unaEntidadRepetidaOUnAmbitoVacioNoSeAceptan() {
		ClCompartirGestion c = abre();
		anadeEntidad(c, "0802");
		// The second addition of 0802 is refused and the table keeps a single row.
		anadeEntidad(c, "0802");
		assertEquals("EROFE0148 - La entidad gestora ya está incluida en la lista.", c.getUltimoMensaje());
		assertEquals(1, c.recuperaTabla("AGR_OFE_ENT_GES_GES_COM").size());

		// Ticking the centre-type criterion without adding any element makes the save fail with
		// EROFE0149, and no shared management is stored.
		c.rellena("CAM_OFE_TIP_CEN_GES_COM_SEL", "S");
		c.condicionaCamposOferta("CAM_OFE_TIP_CEN_GES_COM_SEL");
		c.actualizar();
		assertEquals("EROFE0149 - Debe añadir al menos un elemento para el criterio de gestión compartida seleccionado.", c.getUltimoMensaje());
		assertTrue(Ofertas.guardada(oferta).getGestionCompartida().isEmpty());
	}

	@Test
	public void unAnoPosteriorAlActualNoSeBusca() throws Exception {
		ClCompartirGestion c = (ClCompartirGestion) Ofertas.abre("COMPARTIR_GESTION");
		Ofertas.identifica(c, oferta);
		// The current year plus one is refused with the year message EROFE0007 even though it has
		// four digits.
		c.rellena("CAM_OFE_ANO_REG", String.valueOf(new net.intermediacion.clases.fecha.Fecha().getAgno() + 1));
		c.aceptarConsultaIden();
		assertEquals("EROFE0007 - El año no es correcto: debe tener cuatro cifras y no ser anterior a 1900.", c.getUltimoMensaje());
	}
}

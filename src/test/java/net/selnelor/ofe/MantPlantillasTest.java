/*
 * Checks template maintenance. Setup adds template HOST starting tomorrow, selects it and opens
 * its groups panel, so each test starts with c on that panel. Groups are read back through
 * recuperarPlantilla, and each field of a group becomes a map of field name and value. Tests that
 * need the template list go back with atras first.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import net.obj.InfoGrupoPlantilla;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;

import org.junit.Before;
import org.junit.Test;

/** MANT_PLANTILLAS: add an offer template, its groups of fields, and change them; what the offer screens read. */
public class MantPlantillasTest extends TrabajoTest {

	/**
	 * A screen shared by setup and each test. Setup leaves it on the groups panel of HOST.
	 */
	private ClMantPlantillas c;

	@Before
	public void plantilla() {
		c = (ClMantPlantillas) Ofertas.abre("MANT_PLANTILLAS");
		c.consultarPlantillas();
		c.iraAltaPlantilla();
		c.rellena("CAM_OFE_PLA_OFE", "HOST");
		c.rellena("CAM_OFE_DES_PLA", "Hostelería");
		// The start date is tomorrow, formatted as dd/MM/yyyy.
		c.rellena("CAM_OFE_FEC_INI_PLA", LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
		c.altaPlantilla();
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_PLA_OFE"));
		Ofertas.selecciona(c, "AGR_OFE_PLA_OFE", 0);
		c.consultarGrupos();
		assertTrue(Ofertas.muestra(c, "admmantgruplanofe"));
		assertEquals("HOST", c.recupera("CAM_OFE_PLA_OFE"));
	}

	/** The stored template of a code, as the offer screens ask for it (recuperarPlantilla). */
	private static InfoPlantillaOferta recuperada(String codigo) {
		// The first data item of the response is a map whose infoPlantillaOferta entry holds the
		// template.
		return (InfoPlantillaOferta) ((Map) Ofertas.peticion("ALTA", "recuperarPlantilla", Ofertas.datos("CAM_OFE_COD_PLA", codigo)).getDatos(0)).get("infoPlantillaOferta");
	}

	/**
	 * Only the minimum age is filled, so the group gets a single field.
	 */
	private void anadeGrupo(String codigo, String edadMinima) {
		c.iraAltaGrupo();
		c.rellena("CAM_OFE_COD_GRU_GRU_PLA", codigo);
		c.rellena("CAM_OFE_DES_GRU_GRU_PLA", "Requisitos " + codigo);
		c.rellena("CAM_OFE_EDA_MIN_REC", edadMinima);
		c.altaGrupo();
	}

	@Test
	public void anadeYModificaUnGrupoQueLeenLasOfertas() {
		// The hierarchy request returns the templates as a map from code to description.
		Map lista = (Map) ((Map) Ofertas.peticion("ALTA", "CMD_OBTENER_PLANTILLAS_JERARQUIA", Ofertas.datos()).getDatos(0)).get("Plantillas");
		assertEquals("Hostelería", lista.get("HOST"));

		anadeGrupo("G1", "25");
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_GRU_PLA"));
		List campos = ((InfoGrupoPlantilla) recuperada("HOST").getGruposPlantilla().get(0)).getCamposGrupo();
		// Each filled field of a group is stored as one map naming the field and its value, so age
		// 25 becomes one entry.
		assertEquals(Ofertas.datos("CAM_OFE_CAM_OFE_CAM_GRU", "CAM_OFE_EDA_MIN_REC", "CAM_OFE_VAL_CAM_CAN_GRU", "25"), campos.get(0));

		Ofertas.selecciona(c, "AGR_OFE_GRU_PLA", 0);
		c.iraModificarGrupo();
		assertEquals("25", c.recupera("CAM_OFE_EDA_MIN_REC"));
		// Clearing the minimum and setting the maximum replaces the group's field. One field
		// remains, for the maximum age of 45.
		c.rellena("CAM_OFE_EDA_MIN_REC", null);
		c.rellena("CAM_OFE_EDA_MAX_REC", "45");
		c.modificarGrupo();
		campos = ((InfoGrupoPlantilla) recuperada("HOST").getGruposPlantilla().get(0)).getCamposGrupo();
		assertEquals(1, campos.size());
		assertEquals(Ofertas.datos("CAM_OFE_CAM_OFE_CAM_GRU", "CAM_OFE_EDA_MAX_REC", "CAM_OFE_VAL_CAM_CAN_GRU", "45"), campos.get(0));
	}

	@Test
	public void sinPlantillaElegidaModificarYBorrarPidenUna() {
		// atras goes back from the groups to the template list, where no row is selected.
		c.atras();
		c.iraModificarPlantilla();
		assertEquals("EROFE0140 - Debe seleccionar un registro.", c.getUltimoMensaje());
		c.borrarPlantilla();
		assertEquals("EROFE0140 - Debe seleccionar un registro.", c.getUltimoMensaje());
	}

	@Test
	public void unaBusquedaSinResultadoVaciaLaTabla() {
		c.atras();
		c.rellena("CAM_OFE_PLA_OFE", "NADA");
		c.consultarPlantillas();
		assertEquals(0, Ofertas.filas(c, "AGR_OFE_PLA_OFE"));
	}

	@Test
	public void unGrupoRepetidoNoSeAnade() {
		anadeGrupo("G1", "25");
		// G1 a second time is refused with EROFE0171, and the template keeps one group.
		anadeGrupo("G1", "30");
		assertEquals("EROFE0171 - Ya existe un grupo con ese código en la plantilla.", c.getUltimoMensaje());
		assertEquals(1, recuperada("HOST").getGruposPlantilla().size());
	}

	@Test
	public void unaPlantillaQueUsaUnaOfertaNoCambiaSusGrupos() {
		// A pending offer with HOST assigned, saved through guardaSubsolapa1.
		InfoOfe o = Ofertas.pendiente("B12345674", "51201013");
		o.put("CAM_OFE_PLA_OFE", "HOST");
		Ofertas.pide("ALTA", "guardaSubsolapa1", o);

		// Once an offer uses the template, even opening the add-group dialog is refused, and the
		// groups panel stays.
		c.iraAltaGrupo();
		assertEquals("EROFE0174 - La plantilla está asignada a alguna oferta y no se puede modificar.", c.getUltimoMensaje());
		assertTrue(Ofertas.muestra(c, "admmantgruplanofe"));
		assertTrue(recuperada("HOST").getGruposPlantilla().isEmpty());
	}
}

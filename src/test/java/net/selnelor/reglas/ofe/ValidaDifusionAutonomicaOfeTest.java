/*
 * Checks the regional diffusion validators in ValidaDifusionAutonomicaOfe against fixed cases.
 * These cover the start and end dates, the validity periods of diffusion texts and their overlaps,
 * duplicate or unknown scope codes, and the regional period set against the state one. Each case
 * builds a new InfoProceso with nuevo() and rows with fila, then checks the result with pasa or
 * with falla and the expected error code. The SiThinlet and the rule instance are shared by all
 * cases.
 */
package net.selnelor.reglas.ofe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.obj.InfoProceso;
import net.selnelor.sithinlet.SiThinlet;

import org.junit.Test;

/** Regional diffusion rules: diffusion dates, periods of the diffusion texts and the scopes of the diffusion. */
public class ValidaDifusionAutonomicaOfeTest extends ReglaTest {

	/**
	 * The same keys name the row fields built by fila and the field names passed to
	 * validaFechasIniFin, so the rule reads the dates from those row entries.
	 */
	private static final String INI = "CAM_OFE_FEC_INI_DIF_AUT";
	private static final String FIN = "CAM_OFE_FEC_FIN_DIF_AUT";
	private final SiThinlet st = new SiThinlet();
	private final ValidaDifusionAutonomicaOfe regla = new ValidaDifusionAutonomicaOfe();

	/**
	 * Cases that need another process kind, such as COMPARTIR_GESTION or ALTA, call nuevo with
	 * that string directly.
	 */
	@Override
	InfoProceso nuevo() {
		return nuevo("DIFUSION_AUTONOMICA");
	}

	@Test
	public void fechasDeDifusion() {
		// With the final flag true, a start of dia(1) passes but dia(0) fails with EROFE0168. With
		// false, past dates and a start equal to the end are accepted.
		pasa(ValidaDifusionAutonomicaOfe.validaFechasIniFin(nuevo(), fila(INI, dia(1), FIN, dia(10)), INI, FIN, true));
		pasa(ValidaDifusionAutonomicaOfe.validaFechasIniFin(nuevo(), fila(INI, dia(-3), FIN, dia(-1)), INI, FIN, false));
		pasa(ValidaDifusionAutonomicaOfe.validaFechasIniFin(nuevo(), fila(INI, dia(2), FIN, dia(2)), INI, FIN, false));
		falla("EROFE0177", ValidaDifusionAutonomicaOfe.validaFechasIniFin(nuevo(), fila(INI, dia(5), FIN, dia(4)), INI, FIN, false));
		falla("EROFE0168", ValidaDifusionAutonomicaOfe.validaFechasIniFin(nuevo(), fila(INI, dia(0), FIN, dia(10)), INI, FIN, true));
		// The row has only the start field, and that value is not a valid date, so the check fails
		// with EROFE0005 before the end is looked at.
		falla("EROFE0005", ValidaDifusionAutonomicaOfe.validaFechasIniFin(nuevo(), fila(INI, "32/01/2024"), INI, FIN, false));
	}

	@Test
	public void vigenciaDeUnCampoEnDifusion() {
		pasa(regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", dia(1), dia(10), null, "1", st));
		// inserting: the start must be tomorrow or later; modifying keeps the start
		falla("EROFE0168", regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", dia(0), dia(10), null, "1", st));
		pasa(regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", dia(0), dia(10), null, "2", st));
		// With "2", the start may be dia(0), but a period that ends at dia(-1) fails with
		// EROFE0176.
		falla("EROFE0176", regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", dia(-5), dia(-1), null, "2", st));
		falla("EROFE0143", regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", dia(5), dia(3), null, "1", st));
		// The sixth argument must come before the end: dia(10) against an end of dia(10) fails
		// with EROFE0160, while dia(9) passes.
		falla("EROFE0160", regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", dia(1), dia(10), dia(10), "1", st));
		pasa(regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", dia(1), dia(10), dia(9), "1", st));
		falla("EROFE0045", regla.validaFechasVigenciaCampoTipoDifusion(nuevo(), "C", "1", "1/1/24", null, null, "1", st));

		// A null end counts as open. An end of dia(1) is still in force, but an end of dia(0)
		// already counts as expired.
		assertTrue(regla.isVigenteCampo(nuevo(), dia(-5), null, st));
		assertTrue(regla.isVigenteCampo(nuevo(), dia(-5), dia(1), st));
		assertFalse(regla.isVigenteCampo(nuevo(), dia(-5), dia(0), st));
		// Only a start of dia(1) or later counts as future. A null start gives false, and a value
		// that cannot be read as a date gives EROFE0045.
		assertTrue(regla.isVigenciaCampoFutura(nuevo(), dia(1), st));
		assertFalse(regla.isVigenciaCampoFutura(nuevo(), dia(0), st));
		assertFalse(regla.isVigenciaCampoFutura(nuevo(), null, st));
		falla("EROFE0045", regla.isVigenciaCampoFutura(nuevo(), "hoy", st));
	}

	@Test
	public void solapeDePeriodos() throws Exception {
		assertTrue(regla.seSolapanFechasVigencia(dia(1), dia(10), dia(5), dia(15), "1"));
		assertTrue(regla.seSolapanFechasVigencia(dia(5), dia(15), dia(1), dia(5), "1"));
		assertFalse(regla.seSolapanFechasVigencia(dia(1), dia(10), dia(11), dia(20), "1"));
		assertTrue(regla.seSolapanFechasVigencia(dia(5), dia(8), dia(1), dia(10), "1"));
		// open periods
		assertTrue(regla.seSolapanFechasVigencia(dia(1), null, dia(5), null, "1"));
		// Both ends are inclusive: a period ending at dia(10) overlaps an open one starting at
		// dia(10), but not one starting at dia(11).
		assertTrue(regla.seSolapanFechasVigencia(dia(1), dia(10), dia(10), null, "1"));
		assertFalse(regla.seSolapanFechasVigencia(dia(1), dia(10), dia(11), null, "1"));
		assertTrue(regla.seSolapanFechasVigencia(dia(5), null, dia(1), dia(10), "1"));
		assertFalse(regla.seSolapanFechasVigencia(dia(12), null, dia(1), dia(10), "1"));
		// modifying the row that starts on the same day is not an overlap with itself
		assertFalse(regla.seSolapanFechasVigencia(dia(1), dia(10), dia(1), dia(10), "2"));
		assertTrue(regla.seSolapanFechasVigencia(dia(1), dia(10), dia(1), dia(10), "1"));
	}

	@Test
	public void registroDeTextoEnDifusion() {
		// The existing row covers dia(5)..dia(15) for CAM_OFE_DES_PUE with diffusion type "1".
		List existentes = new ArrayList(Arrays.asList(fila("CAM_OFE_CAM_TEX_DIF", "CAM_OFE_DES_PUE", "CAM_OFE_TIP_DIF_TEX_DIF", "1",
				"CAM_OFE_FEC_INI_VIG_TEX_DIF", dia(5), "CAM_OFE_FEC_FIN_VIG_TEX_DIF", dia(15))));
		HashMap registro = fila("CAM_OFE_CAM_TEX_DIF", "CAM_OFE_DES_PUE", "CAM_OFE_TIP_DIF_TEX_DIF", "1",
				"CAM_OFE_FEC_INI_VIG_TEX_DIF", dia(1), "CAM_OFE_FEC_FIN_VIG_TEX_DIF", dia(10));
		// The new dia(1)..dia(10) period overlaps dia(5)..dia(15) on the same field, so it fails
		// with EROFE0139.
		falla("EROFE0139", regla.validaCampoTipoDifusion(nuevo(), registro, existentes, null, st, "1"));
		registro.put("CAM_OFE_CAM_TEX_DIF", "CAM_OFE_REQ_PUE");
		// Changing only the field to CAM_OFE_REQ_PUE makes it pass, so overlaps are only sought
		// among rows of the same field.
		pasa(regla.validaCampoTipoDifusion(nuevo(), registro, existentes, null, st, "1"));
		registro.put("CAM_OFE_FEC_INI_VIG_TEX_DIF", dia(0));
		// The start check still applies to a row with no overlap: dia(0) fails with EROFE0168.
		falla("EROFE0168", regla.validaCampoTipoDifusion(nuevo(), registro, existentes, null, st, "1"));
	}

	@Test
	public void ambitosDeLaDifusionAutonomica() {
		// A known code that is not in the list passes. A null code gives EROFE0002, an unknown
		// code gives EROFE0003, and a repeated code gives a separate error for each scope.
		pasa(ValidaDifusionAutonomicaOfe.validaRegistroProvincias(nuevo(), TV, "17", Arrays.asList(fila("CAM_OFE_PRO_DIF_AUT", "08"))));
		falla("EROFE0002", ValidaDifusionAutonomicaOfe.validaRegistroProvincias(nuevo(), TV, null, new ArrayList()));
		falla("EROFE0003", ValidaDifusionAutonomicaOfe.validaRegistroProvincias(nuevo(), TV, "99", new ArrayList()));
		falla("EROFE0135", ValidaDifusionAutonomicaOfe.validaRegistroProvincias(nuevo(), TV, "08", Arrays.asList(fila("CAM_OFE_PRO_DIF_AUT", "08"))));
		falla("EROFE0003", ValidaDifusionAutonomicaOfe.validaRegistroMunicipios(nuevo(), TV, "99999", new ArrayList()));
		falla("EROFE0134", ValidaDifusionAutonomicaOfe.validaRegistroMunicipios(nuevo(), TV, "08019", Arrays.asList(fila("CAM_OFE_MUN_DIF_AUT", "08019"))));
		falla("EROFE0137", ValidaDifusionAutonomicaOfe.validaRegistroIslas(nuevo(), TV, "071", Arrays.asList(fila("CAM_OFE_ISL_DIF_AUT", "071"))));
		falla("EROFE0003", ValidaDifusionAutonomicaOfe.validaRegistroEntidadesSupramunicipales(nuevo(), TV, "ZZ", new ArrayList()));
		falla("EROFE0136", ValidaDifusionAutonomicaOfe.validaRegistroEntidadesSupramunicipales(nuevo(), TV, "13", Arrays.asList(fila("CAM_OFE_SPR_DIF_AUT", "13"))));
		falla("EROFE0003", ValidaDifusionAutonomicaOfe.validaRegistroEntidadesGestoras(nuevo(), TV, "9999", new ArrayList()));
		falla("EROFE0148", ValidaDifusionAutonomicaOfe.validaRegistroEntidadesGestoras(nuevo(), TV, "0801", Arrays.asList(fila("CAM_OFE_COD_ENT_GES_DIF", "0801"))));
		falla("EROFE0003", ValidaDifusionAutonomicaOfe.validaRegistroTiposCentro(nuevo(), TV, "9", new ArrayList()));
		falla("EROFE0147", ValidaDifusionAutonomicaOfe.validaRegistroTiposCentro(nuevo(), TV, "1", Arrays.asList(fila("CAM_OFE_TIP_CEN", "1"))));
	}

	@Test
	public void ambitosDeLaGestionCompartida() {
		List provincia = Arrays.asList(fila("CAM_OFE_PRO_GES_COM", "08"));
		// The same list passes under DIFUSION_AUTONOMICA but fails under COMPARTIR_GESTION. This
		// shows the process kind decides which row keys, the *_GES_COM ones here, are searched for
		// duplicates.
		falla("EROFE0135", ValidaDifusionAutonomicaOfe.validaRegistroProvincias(nuevo("COMPARTIR_GESTION"), TV, "08", provincia));
		pasa(ValidaDifusionAutonomicaOfe.validaRegistroProvincias(nuevo("DIFUSION_AUTONOMICA"), TV, "08", provincia));
		falla("EROFE0147", ValidaDifusionAutonomicaOfe.validaRegistroTiposCentro(nuevo("COMPARTIR_GESTION"), TV, "2",
				Arrays.asList(fila("CAM_OFE_TIP_CEN_GES_COM", "2"))));
		falla("EROFE0148", ValidaDifusionAutonomicaOfe.validaRegistroEntidadesGestoras(nuevo("COMPARTIR_GESTION"), TV, "1701",
				Arrays.asList(fila("CAM_OFE_COD_ENT_GES_GES_COM", "1701"))));
		falla("EROFE0134", ValidaDifusionAutonomicaOfe.validaRegistroMunicipios(nuevo("COMPARTIR_GESTION"), TV, "17079",
				Arrays.asList(fila("CAM_OFE_MUN_GES_COM", "17079"))));
	}

	@Test
	public void difusionAutonomicaFrenteAEstatal() throws Exception {
		// With null state dates, no coverage check applies.
		pasa(ValidaDifusionAutonomicaOfe.validaFechasDifuEstaAuto(nuevo(), st, dia(1), dia(10), null, null, null, null));
		// the state period ends one day before its limit date; the regional one must cover it
		pasa(ValidaDifusionAutonomicaOfe.validaFechasDifuEstaAuto(nuevo(), st, dia(1), dia(29), dia(2), dia(30), null, null));
		// A regional start of dia(3), later than the state start of dia(2), fails with EROFE0432.
		// An end of dia(28) also fails, since it stops short of dia(29).
		falla("EROFE0432", ValidaDifusionAutonomicaOfe.validaFechasDifuEstaAuto(nuevo(), st, dia(3), dia(29), dia(2), dia(30), null, null));
		falla("EROFE0432", ValidaDifusionAutonomicaOfe.validaFechasDifuEstaAuto(nuevo(), st, dia(1), dia(28), dia(2), dia(30), null, null));
		// The same dates under ALTA give EROFE0437 instead of EROFE0432.
		falla("EROFE0437", ValidaDifusionAutonomicaOfe.validaFechasDifuEstaAuto(nuevo("ALTA"), st, dia(3), dia(29), dia(2), dia(30), null, null));
		// Periods starting in the past fail with EROFE0118, whatever their coverage.
		falla("EROFE0118", ValidaDifusionAutonomicaOfe.validaFechasDifuEstaAuto(nuevo(), st, dia(-2), dia(29), dia(-1), dia(30), null, null));
	}
}

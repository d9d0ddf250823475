package net.selnelor.ofe.delegados;
import java.util.HashMap;
import java.util.Map;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.interfaces.InterfaceAcciones;
import net.interfaces.InterfaceOferta;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoOfe;
import net.obj.InfoPlantillaOferta;
import net.obj.InfoProceso;

/**
 * Delegate for the job offer creation screen. Subclasses change panel, dialog and process names by
 * overriding the getters below.
 */
public class DelAltaOferta implements InterfaceAcciones, InterfaceOferta
{

  protected SiThinlet sithinlet = null;
  
  protected InfoOfe m_oferta=null;
  
  protected InfoOfe m_ofertaClone=null;
  
  protected InfoPlantillaOferta m_plantilla = null;

  // Flag para guardar si el usuario es o no es un centro colaborador.
  private Boolean isCentroColaborador = null;
  
  /**
   * Consulta si es un centro colaborador a partir de un servicio.
   * Es un flag que se rellena con un servicio la primera vez que se le
   * pregunta y luego se reutiliza el resultado.
   * 
   * @return true/false en funcion de si es centro colaborador o no
   */
  protected boolean isCentroColaborador() {
	  // The service is queried at most once per delegate while it returns a value; after that
	  // every call reuses the cached flag, including the false set on error.
	  if (this.isCentroColaborador == null) {
		  // Process and module are written as literals here, not through getModulo() and
		  // getProceso(), so subclasses that override those still query "OFE"/"ALTA".
		  InfoProceso tmpIp = new InfoProceso("OFE", "ALTA",
				                              null,
				                              "CMD_ES_CENTRO_COLABORADOR", 
				                              this.sithinlet.getTablasValores());
		  // Hacemos la llamada al servicio desde el modulo Intermediacion
		  tmpIp = (InfoProceso) this.sithinlet.procesarPeticion(tmpIp, "Intermediacion");
		  // Cogemos el indicador de centro colaborador
	      HashMap hDatosConsulta = (HashMap) tmpIp.getDatos(0);
		  // Comprobamos si hay algun error
		  if (tmpIp.getMapaMsgErrores().isEmpty()) {
			  // The cached Boolean is taken straight from the response map; a missing key leaves
			  // the cache null, so the next call queries the service again.
			  this.isCentroColaborador = (Boolean) hDatosConsulta.get("centroColaborador");
		  } else {
			  // Si ha habido error se devuelve false para centro colaborador
		      this.isCentroColaborador = new Boolean(false);
		  }
	  }
      // Throws NullPointerException if the service answers without errors but the map has no
      // "centroColaborador" entry, since the cached value stays null.
      return this.isCentroColaborador.booleanValue();
  }

  
// Repercute las fechas EURES de registro y de fin de gestion en las fechas de difusion estatal
public void repercutirDataDif(String campoDataEur)
{
  // Does nothing unless the component passes evaluarSalidaComponente, so invalid input is never
  // copied into the state-wide diffusion dates.
  if (!sithinlet.evaluarSalidaComponente(sithinlet.find(campoDataEur)))
    return;
  try {
	 String data = (String)sithinlet.recupera(campoDataEur);
	 // Any other field name reads the value and changes nothing.
	 if ("CAM_OFE_FEC_REG_EUR".equalsIgnoreCase(campoDataEur) 
		||"CAM_OFE_FEC_FIN_GES_EUR".equalsIgnoreCase(campoDataEur) )
	 {
	    // The registration date is copied as is to the start of state-wide diffusion; the end of
	    // management date goes through the date shift below.
	    if (campoDataEur.equals("CAM_OFE_FEC_REG_EUR"))
          sithinlet.rellena("CAM_OFE_FEC_INI_DIF_EST_OFE",data);
	    else { 
	       // La fecha limite de difusion es el dia siguiente al fin de gestion
	       String sf =null;
	       // A null end date clears the limit field instead of shifting it, so removing the EURES
	       // date also removes the diffusion limit.
	       if (data!=null)
	       {
	         Fecha fecha = new Fecha(data);
	         // Example: an end of management date of 31/12 gives a diffusion limit of 1/1 of the
	         // following year, if Fecha rolls over month and year.
	         fecha.sumaDias(1);
	         sf = fecha.getFechaCorta();
	       }
           sithinlet.rellena("CAM_OFE_FEC_LIM_DIF_EST_OFE",sf);
	    }
	}
  }
  catch (FechaException e)
  {
    // An unparseable date is only logged; the limit field keeps its previous value and no error
    // reaches the user.
    Debug.error("FechaException en repercutirDataDif",e);
  }  
}  

  ////////////////////////////////////////////////////////////////////////////
  //  INICIO NOMBRE DE LOS COMPONENTES
  ////////////////////////////////////////////////////////////////////////////
  
  // Panels

  protected String getNombrePanelPrincipal()
  {
    return "ofealtaemplmerc";
  }

  protected String getNombrePanelDatosOferente()
  {
    return "pnl0_DAT_IDE_OFE";
  }

  protected String getNombrePanelDatosSeleccion()
  {
    return "pnl0_DAT_SEL";     
  }

  protected String getNombrePanelAmbitoUbicacion()
  {
    return "pnl0_DAT_AMB_OCU";     
  }
  protected String getNombrePanelOcupacion()
  {
    return "pnl0_DAT_OCU";     
  }
  protected String getNombrePanelDatosContractuales()
  {
    return "pnl0_DAT_CTR";     
  }
  protected String getNombrePanelRequisitosGenerales()
  {
    return "pnl0_DAT_REQ_GEN";     
  }
  protected String getNombrePanelDiscapacidades()
  {
    return "pnl0_TAB_DAT_DIS";     
  }
  protected String getNombrePanelColectivosProtegidos()
  {
    return "pnl0_DAT_COL_PRO";     
  }
  
  protected String getNombrePanelFormacion()
  {
    return "pnl0_DAT_REQ_FOR";     
  }
  protected String getNombrePanelIdiomas()
  {
    return "pnl0_DAT_IDI";     
  }
  protected String getNombrePanelConocimientosInformaticos()
  {
    return "pnl0_DAT_CON_INF";     
  }
  protected String getNombrePanelCertificatsProfessionalitat()
  {
    return "pnl0_DAT_CER_PRO";     
  }
  protected String getNombrePanelColQ()
  {
    return "pnl0_AGR_OFE_DAT_COL_Q";
  }
  protected String getNombrePanelOtrasExperiencias()
  {
    return "pnl0_DAT_OTR_EXP";     
  }
  protected String getNombrePanelGestionDesempleo()
  {
    return "pnl0_DAT_GES_DES";     
  }
  protected String getNombrePanelBusquedaCandidatos()
  {
    return "pnl0_DAT_GES_PAR_BUS_CAN";     
  }
  protected String getNombrePanelServicios()
  {
    return "pnl0_DAT_GES_ESP_SER";     
  }
  
  // Dialogs

  protected String getNombreDlgCapacidades()
  {
    return "dlgofedatcap";
  }
  protected String getNombreDlgDireccionSeleccion()
  {
    return "dlgofedatdirsel";
  }
  protected String getNombreDlgFormacionReglada()
  {
    return "dlgofedatforreg";
  }
  protected String getNombreDlgFormacionRequerida()
  {
    return "dlgofedatforreq";
  }
  protected String getNombreDlgConocimientosInformaticos()
  {
    return "dlgofedatconinf";
  }

  protected String getNombreDlgIdiomas()
  {
    return "dlgofedatidi";
  }
  protected String getNombreDlgOcupacionesAlternativas()
  {
    return "dlgofedatocualt";
  }
  protected String getNombreDlgUbicacionesItinerancia()
  {
    return "dlgofedatubiiti";
  }
  protected String getNombreDlgCarnes()
  {
    return "dlgofeagrofecarcerpro";
  }
  
  protected String getNombreDlgAmbitoBusqueda()
  {
    return "dlgofeagrofedatambterbus"; 
  }
  protected String getNombreDlgConocimientosEspecificos()
  {
    return "dlgofeagrofedatconesp"; 
  }
  protected String getNombreDlgEspecialidadFormativaFO()
  {
    return "dlgofeagrofedatespforfo"; 
  }
  
  protected String getNombreDlgDiscapacidades()
  {
    return "dlgofeagrofedis";     
  }
  protected String getNombreDlgPermisosConducir()
  {
    return "dlgofeagrofeprmcon";
  }
  protected String getNombreDlgVehiculosDisponibles()
  {
    return "dlgofeagrofevehdis";
  }
  
  protected String getNombreDlgServciosRequeridos()
  {
    return "dlgofedatserreq";
  }
  protected String getNombreDlgServiciosOfrecidos()
  {
    return "dlgofedatserofr";
  }
  protected String getNombreDlgServiciosIniciados()
  {
    return "dlgofedatserini";
  }
  protected String getNombreDlgServeisOferts_2()
  {
    return "dlgofedatserofe2";
  }

  ////////////////////////////////////////////////////////////////////////////
  //  FIN NOMBRE DE LOS COMPONENTES
  ////////////////////////////////////////////////////////////////////////////
  
  // --------------------------------------------------------------------------------
  // Metodos Auxiliares para los datos de la Plantilla
  // --------------------------------------------------------------------------------  
  protected InfoPlantillaOferta getPlantilla() {
      return this.m_plantilla;
  }
  protected void setPlantilla(InfoPlantillaOferta oPlantilla) {
      this.m_plantilla = oPlantilla;
  }

  // --------------------------------------------------------------------------------
  // Metodos principales del delegado
  // --------------------------------------------------------------------------------  
  protected String getProceso()
  {
    return "ALTA";
  }
  protected String getModulo()
  {
    return "OFE";
  }
  protected String getServlet()
  {
	return "Intermediacion";
  }
  protected String getAccion() {
	  return null;
  }
  
  // --------------------------------------------------------------------------------
  // Metodos auxiliares para los datos de la pantalla en si
  // --------------------------------------------------------------------------------
  protected Map getDireccionPrincipal() {
    // Reads the main selection address panel, whose name is fixed here and not given by an
    // overridable getter.
    return sithinlet.recuperaPanel("pnl_DAT_DIR_SEL_PRI");
  }
  
  protected String getNombrePanelDifuEstatal() {   
      return "pnl0_AGR_OFE_DAT_OFE_EST";     
  }
  protected String getNombrePanelEures() {
      return "pnl0_AGR_OFE_DAT_OFE_EUR";
  }
  
  protected InfoOfe getOferta() 
  {
    return this.m_oferta;
  }
  
  /**
   * Returns the m_ofertaClone field. This class never assigns it, so it is null unless a subclass
   * sets it.
   */
  protected InfoOfe getCopiaOferta() {
      return this.m_ofertaClone;
  }


}

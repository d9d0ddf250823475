package net.selnelor.ofe.delegados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selnelor.ofe.interfaces.IConsultaAbstract;
import net.selnelor.ofe.interfaces.IConsultaDifusion;
import net.selnelor.sithinlet.SiThinlet;
import net.selnelor.sithinlet.util.Debug;
import net.obj.InfoProceso;

/**
 * <p>Título: DelConsultaIdenDifusion</p>
 * <p>Descripción: Delegado para la consulta para rellenar el texto 
 * con el que se difundirá una oferta. </p>
 */
public class DelConsultaIdenDifusion extends DelConsultaIdenAbstract {

  // nombre del panel principal
  public static String NOMBRE_PANTALLA_IDENTIFICADOR = "ofeconsiden";

  /**
   * The constructor replaces the static panel name shared by every instance with
   * "ofeconscritdifusion". Other readers of NOMBRE_PANTALLA_IDENTIFICADOR see the changed value
   * after the first instance is built.
   */
  public DelConsultaIdenDifusion(SiThinlet st) {
    super(st);
    //LLamada método que inicializa las constantes
    inicializarConstantes();
  }
  
  
  /**
   * Método heredado de Delegado
   */
  public void mostrarPantalla(){
      // Uses the panel name as left by inicializarConstantes, not the initial "ofeconsiden".
      getSiThinlet().formatearPantalla(this.NOMBRE_PANTALLA_IDENTIFICADOR);
      getSiThinlet().iraComponente("CAM_OFE_COD_AUT");
  }
 
  /**
   * Método que obtiene los datos de la pantalla
   * @return HashMap con los datos de la pantalla en un momento determinado
   */
  public HashMap obtenerDatosPantalla(){
    return getSiThinlet().recuperaPanel(this.NOMBRE_PANTALLA_IDENTIFICADOR);
  }

  /**
   * Sobreescribimos el método de DelConsultaIdenAbstract porque no tenemos una 
   * segunda pantalla que gestionar en este caso. Es como si fuera una consulta siempre unilateral. 
   * @return Map
   */
  public Map getPaneles(){
    // Empty maps mean this query has no second panel or dialog to load.
    Map toReturn = new HashMap();
    return toReturn;
  }
  
  public Map getDialogos(){
    return new HashMap();
  }

  public IConsultaAbstract getIConsultaAbstract(){
    return (IConsultaAbstract)getSiThinlet();
  }
  
  /**
   * Devuelve la interfaz IConsultaDifusion del SiThinlet
   * @return IConsultaDifusion
   */
  public IConsultaDifusion getIConsultaDifusion(){
    return (IConsultaDifusion)getSiThinlet();
  }
  
  
  public String getNombreGeneralProceso(){
    return "ofeconscritdifusion";
  }
  
  
  /**
   * The map shown is the first diffusion entry, not the whole result, whenever that list exists.
   */
  protected void finalizarConsultaIden(Map oMap) {
    if(Debug.isMensajeEnabled())
      Debug.mensaje(this, "<finalizarConsultaIden(Map oMap)");
    //Antes de pasar a la siguiente vista obtenemos el texto de difusión
    oMap = obtenerMapTextoDifusion(oMap);
    //Le pasamos la info al DelConsultaListaOfeDifusion para que muestre el texto de difusión
    ((IConsultaDifusion)getSiThinlet()).obtenerDelConsultaListaOfeDifusion().visualizarTextoDifusion(oMap);
    if(Debug.isMensajeEnabled())
      Debug.mensaje(this, ">finalizarConsultaIden(Map oMap)");

  }
  
  
  protected InfoProceso getInfoProcesoConsultaIden(){
    if(Debug.isMensajeEnabled())
      Debug.mensaje(this, "<getInfoProcesoConsultaIden(Map oMap)");
    return new InfoProceso("OFE","GESTION_DIFUSION_AUTONOMICA",null, "consultaDifuAut", getSiThinlet().getTablasValores());
  }
  

  /**
   * setCondicionesIniciales
   * Sobreescribimos el método para actualizar el estado del botón de criterios
   * de padronización del delegado de consulta de criterios.
   */
  protected void setCondicionesIniciales() {
    if ( Debug.isMensajeEnabled() ) Debug.mensaje( this, "<setCondicionesIniciales()" );    
    ((IConsultaDifusion)getSiThinlet()).obtenerDelConsultaCritDifusion().actualizarEstadoBotonCP();
    if ( Debug.isMensajeEnabled() ) Debug.mensaje( this, ">setCondicionesIniciales()" );    
  }


  /**
   * Inicializa el nombre del panel principal
   */
  private void inicializarConstantes(){
    //Nombre pantalla Consulta1Criterios
    NOMBRE_PANTALLA_IDENTIFICADOR = "ofeconscritdifusion";
  }


  
  
  //Método que devuelve el primer elemento de la lista de difusiones, que contiene el texto de difusión
  private Map obtenerMapTextoDifusion(Map oMap){
    if(Debug.isMensajeEnabled())
      Debug.mensaje(this, "<obtenerMapTextoDifusion(Map oMap)");
    
    //Antes de pasar a la siguiente vista obtenemos el texto de difusión
    List listaDifusiones = (ArrayList)oMap.get("AGR_OFE_DAT_DIF_AUT");
    if(Debug.isMensajeEnabled())
      Debug.mensaje(this, "Nº elementos en la lista de difusiones: " + (listaDifusiones == null ? 0 : listaDifusiones.size()));
    // A present but empty list throws IndexOutOfBoundsException. When the list is absent, the
    // original map is returned unchanged.
    if(listaDifusiones != null) oMap = (HashMap) listaDifusiones.get(0);
    if(Debug.isMensajeEnabled())
      Debug.mensaje(this, "El texto de difusion es: ", oMap.get("CAM_OFE_TEX_DIF_DIF_AUT"));
    if(Debug.isMensajeEnabled())
      Debug.mensaje(this, ">obtenerMapTextoDifusion(Map oMap)");

    return oMap;
  }

}

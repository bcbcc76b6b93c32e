/*
 * Wraps a RunSystem that runs a command line built from the entorno. Each conecta creates and runs
 * a new RunSystem using the current lineacomando.
 */
package es.talrelor.cobol;

import es.talrelor.cobol.servidor.RunSystem;

import java.io.Serializable;

public class ProSystem implements Serializable {

   private RunSystem pro;
   private EntornoCobol entorno;
   private String lineacomando;


   public ProSystem(EntornoCobol entorno) {
     this.entorno=entorno;
     // "FOCUS" is the command used unless setLineacomando replaces it before conecta.
     lineacomando="FOCUS";
   }

   private void iniciar() throws Exception{
         pro=new RunSystem(entorno);
         pro.setComandline(getLineacomando());
         pro.ejecuta();
   }

   public void conecta() throws Exception{
      iniciar();
   }

    public String getLineacomando() {
        return lineacomando;
    }

    public void setLineacomando(String lineacomando) {
        this.lineacomando = lineacomando;
    }
}

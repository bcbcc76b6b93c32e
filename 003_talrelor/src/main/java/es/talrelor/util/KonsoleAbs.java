package es.talrelor.util;

/**
 * Ejecuta como proceso externo el comando del entorno seguido de getRUN() y getPrograma().
 */
public abstract class KonsoleAbs implements KonsolePro{

    private EntornoKonsole entornoKonsole;

    private String getComando() throws Exception{
      // konsole splits this string on whitespace, so a part containing spaces becomes several
      // arguments.
      return getEntornoKonsole().getComando() + " " + getRUN() + " " + getPrograma();
    }

    protected abstract String getRUN();
    protected abstract String getPrograma();


    @Override
    public void konsole() throws Exception
    {
        // The output is discarded, never read, so the process cannot block on a full pipe.
        Process proceso = new ProcessBuilder(getComando().trim().split("[ \t\n\r\f]+"))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // This blocks until the process ends, and the exit code is not checked.
        proceso.waitFor();
    }

   /**
    * Crea el entorno la primera vez que se pide.
    */    
    @Override
    public EntornoKonsole getEntornoKonsole()
    {
        // The environment is created on first use if none was set.
        if (entornoKonsole==null)
            entornoKonsole= new EntornoKonsole();
        return entornoKonsole;
    }
    @Override
    public void setEntornoKonsole(EntornoKonsole entornoKonsole)
    {
        this.entornoKonsole = entornoKonsole;
    }

}

package es.talrelor.util;

/**
 * Para facilitar el utilizar un comando tipo consola o CMD
 */
public interface KonsolePro 
{

    public EntornoKonsole getEntornoKonsole();

    public void setEntornoKonsole(EntornoKonsole entornoKonsole);
    /**
     * Runs the command and returns when it finishes.
     */
    public void konsole() throws Exception;
}

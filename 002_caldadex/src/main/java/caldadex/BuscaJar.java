/*
 * Prints each entry of the system class path with its index. It then prints the path of the
 * resource through which the class loader finds Hibernate's AnnotationConfiguration class, which
 * shows where that class comes from.
 */
package caldadex;

import java.net.URL;
import java.net.URLClassLoader;

import org.hibernate.cfg.AnnotationConfiguration;

/**
 * Clase para localizar clases en carpetas y jars
 */
public class BuscaJar {
   public static void main(String[] args) throws Exception
    {
        URLClassLoader Cargador=(URLClassLoader) ClassLoader.getSystemClassLoader();
        URL[] cjto=Cargador.getURLs();
        System.out.println("Classpath size: " + cjto.length);
        for (int i=0;i<cjto.length;i++) {
            System.out.println(i + " " + cjto[i].toString());
        }
       
        java.net.URL main = AnnotationConfiguration.class.getResource("AnnotationConfiguration.class");
        System.out.println(main.getPath());
     }
}

/*
 * JPA entity for one calendar date, keyed by a DATE-typed id, that records whether the day is
 * festivo. Each weekday query loads the id into one reused transient GregorianCalendar and reads
 * DAY_OF_WEEK or DAY_OF_MONTH; with a null id they return false, 0 or null. accion toggles festivo
 * and sets touchByUser, which is neither persisted nor serialized. getDiaSemana and getTipoDia
 * build text on top of the boolean weekday checks.
 */
package es.talrelor.calendario;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Contiene datos que hagan referencia a cada día<br/>
 */
@Entity
public class Dia implements Serializable {

    @Id
    @Temporal(TemporalType.DATE)
    private Date id;

    private boolean festivo;

    /**
     * As a Java transient field it is skipped by serialization and by JPA, so it comes back false
     * after deserialization or loading.
     */
    private transient boolean touchByUser;

    /**
     * Scratch calendar: every query overwrites its time with id before reading it, so nothing
     * carries over between calls. It uses the JVM's default time zone and locale.
     */
    private transient GregorianCalendar calendar=new GregorianCalendar();

    public Dia() {
        festivo=false;
        touchByUser=false;
    }

    public Date getId() {
        return id;
    }

    public void setId(Date id) {
        this.id = id;
    }

    public boolean isFestivo() {
        return festivo;
    }

    public void setFestivo(boolean festivo) {
        this.festivo = festivo;
    }

    public boolean isTouchByUser() {
        return touchByUser;
    }

    public void setTouchByUser(boolean touchByUser) {
        this.touchByUser=touchByUser;
    }

    public String getDiaDelMes(){
        String ret=null;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            // Zero-pads the day to two digits: day 7 gives "007", whose last two characters are
            // "07"; day 23 gives "0023", which becomes "23".
            ret="00"+getCalendar().get(Calendar.DAY_OF_MONTH);
            ret=ret.substring(ret.length()-2);
        }
        return ret;
    }

    public boolean isLunes(){
        boolean ret=false;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            if(getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
                ret=true;
            }
        }
        return ret;
    }

    public boolean isMartes(){
        boolean ret=false;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            if(getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.TUESDAY){
                ret=true;
            }
        }
        return ret;
    }

    public boolean isMiercoles(){
        boolean ret=false;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            if(getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.WEDNESDAY){
                ret=true;
            }
        }
        return ret;
    }

    public boolean isJueves(){
        boolean ret=false;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            if(getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.THURSDAY){
                ret=true;
            }
        }
        return ret;
    }

    public boolean isViernes(){
        boolean ret=false;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            if(getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.FRIDAY){
                ret=true;
            }
        }
        return ret;
    }

    public boolean isDomingo(){
        boolean ret=false;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            if(getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
                ret=true;
            }
        }
        return ret;
    }

    public boolean isSabado(){
        boolean ret=false;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            if(getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY){
                ret=true;
            }
        }
        return ret;
    }

    /**
     * Returns Calendar's DAY_OF_WEEK value, from SUNDAY=1 to SATURDAY=7, or 0 when id is null.
     */
    public int numDia(){
        int numDia=0;
        Date midate=getId();
        if(midate!=null){
            getCalendar().setTime(midate);
            numDia=getCalendar().get(Calendar.DAY_OF_WEEK);
        }
        return numDia;
    }

    private GregorianCalendar getCalendar() {
        // El campo es transient: tras deserializar puede venir a null
        if(calendar==null){
            calendar=new GregorianCalendar();
        }
        return calendar;
    }

    /**
     * Flips festivo and records the change; nothing in this class sets touchByUser back to false.
     */
    public void accion() {
        if(isFestivo()){
            setFestivo(false);
        }else{
            setFestivo(true);
        }
        setTouchByUser(true);
    }

    /**
     * Starts at Domingo and is replaced when another weekday matches. A null id matches none of
     * them, so it also yields Domingo.
     */
    public String getDiaSemana(){
        String ret="Domingo";
        if(isLunes()){
            ret="Lunes";
        }
        if(isMartes()){
            ret="Martes";
        }
        if(isMiercoles()){
            ret="Miércoles";
        }
        if(isJueves()){
            ret="Jueves";
        }
        if(isViernes()){
            ret="Viernes";
        }
        if(isSabado()){
            ret="Sábado";
        }
        return ret;
    }

    /**
     * Sunday is Festivo whatever the flag says; Saturday stays Laborable unless festivo is set.
     */
    public String getTipoDia(){
        String ret="Laborable";
        if(isFestivo()||isDomingo()){
            ret="Festivo";
        }
        return ret;
    }

}

// Stand-in for the JAXB classes of the DGT vehicle XML (package generated).
package generated;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;

/**
 * Stand-in for the JAXB classes of the DGT vehicle XML (ATEX answer): the vehicle with its general, technical, administrative, procedure, insurance and ITV data.
 * Element names are the field names; dates are text as the DGT writes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "vehiculo")
public class Vehiculo {
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DatosGenerales {
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class DescripcionVehiculo {
            private String bastidor;
            private CodigoDescripcion marca;
            private String modelo;
            private CodigoDescripcion servicio;
            private CodigoDescripcion tipoIndustria;

            public String getBastidor() {
                return bastidor;
            }

            public void setBastidor(String value) {
                this.bastidor = value;
            }

            public CodigoDescripcion getMarca() {
                return marca;
            }

            public void setMarca(CodigoDescripcion value) {
                this.marca = value;
            }

            public String getModelo() {
                return modelo;
            }

            public void setModelo(String value) {
                this.modelo = value;
            }

            public CodigoDescripcion getServicio() {
                return servicio;
            }

            public void setServicio(CodigoDescripcion value) {
                this.servicio = value;
            }

            public CodigoDescripcion getTipoIndustria() {
                return tipoIndustria;
            }

            public void setTipoIndustria(CodigoDescripcion value) {
                this.tipoIndustria = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class FechasControl {
            private String fechaMatriculacion;
            private String fechaPrimeraMatriculacion;
            private String fechaItv;

            public String getFechaMatriculacion() {
                return fechaMatriculacion;
            }

            public void setFechaMatriculacion(String value) {
                this.fechaMatriculacion = value;
            }

            public String getFechaPrimeraMatriculacion() {
                return fechaPrimeraMatriculacion;
            }

            public void setFechaPrimeraMatriculacion(String value) {
                this.fechaPrimeraMatriculacion = value;
            }

            public String getFechaItv() {
                return fechaItv;
            }

            public void setFechaItv(String value) {
                this.fechaItv = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Matriculacion {
            private CodigoDescripcion jefatura;

            public CodigoDescripcion getJefatura() {
                return jefatura;
            }

            public void setJefatura(CodigoDescripcion value) {
                this.jefatura = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Titular {
            @XmlAccessorType(XmlAccessType.FIELD)
            public static class DatosPersona {
                @XmlAccessorType(XmlAccessType.FIELD)
                public static class PersonaFisica {
                    private String idDocumento;
                    private String nombre;
                    private String apellido1;
                    private String apellido2;

                    public String getIdDocumento() {
                        return idDocumento;
                    }

                    public void setIdDocumento(String value) {
                        this.idDocumento = value;
                    }

                    public String getNombre() {
                        return nombre;
                    }

                    public void setNombre(String value) {
                        this.nombre = value;
                    }

                    public String getApellido1() {
                        return apellido1;
                    }

                    public void setApellido1(String value) {
                        this.apellido1 = value;
                    }

                    public String getApellido2() {
                        return apellido2;
                    }

                    public void setApellido2(String value) {
                        this.apellido2 = value;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class PersonaJuridica {
                    private String cif;
                    private String razonSocial;

                    public String getCif() {
                        return cif;
                    }

                    public void setCif(String value) {
                        this.cif = value;
                    }

                    public String getRazonSocial() {
                        return razonSocial;
                    }

                    public void setRazonSocial(String value) {
                        this.razonSocial = value;
                    }
                }

                private PersonaFisica personaFisica;
                private PersonaJuridica personaJuridica;

                public PersonaFisica getPersonaFisica() {
                    return personaFisica;
                }

                public void setPersonaFisica(PersonaFisica value) {
                    this.personaFisica = value;
                }

                public PersonaJuridica getPersonaJuridica() {
                    return personaJuridica;
                }

                public void setPersonaJuridica(PersonaJuridica value) {
                    this.personaJuridica = value;
                }
            }

            private DatosPersona datosPersona;

            public DatosPersona getDatosPersona() {
                return datosPersona;
            }

            public void setDatosPersona(DatosPersona value) {
                this.datosPersona = value;
            }
        }

        private DescripcionVehiculo descripcionVehiculo;
        private FechasControl fechasControl;
        private Matriculacion matriculacion;
        private Titular titular;

        public DescripcionVehiculo getDescripcionVehiculo() {
            return descripcionVehiculo;
        }

        public void setDescripcionVehiculo(DescripcionVehiculo value) {
            this.descripcionVehiculo = value;
        }

        public FechasControl getFechasControl() {
            return fechasControl;
        }

        public void setFechasControl(FechasControl value) {
            this.fechasControl = value;
        }

        public Matriculacion getMatriculacion() {
            return matriculacion;
        }

        public void setMatriculacion(Matriculacion value) {
            this.matriculacion = value;
        }

        public Titular getTitular() {
            return titular;
        }

        public void setTitular(Titular value) {
            this.titular = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DatosTecnicos {
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class CombustibleEmisiones {
            private CodigoDescripcion propulsion;
            private String nivelEmisiones;
            private String categoriaElectrica;

            public CodigoDescripcion getPropulsion() {
                return propulsion;
            }

            public void setPropulsion(CodigoDescripcion value) {
                this.propulsion = value;
            }

            public String getNivelEmisiones() {
                return nivelEmisiones;
            }

            public void setNivelEmisiones(String value) {
                this.nivelEmisiones = value;
            }

            public String getCategoriaElectrica() {
                return categoriaElectrica;
            }

            public void setCategoriaElectrica(String value) {
                this.categoriaElectrica = value;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Documentos {
            @XmlAccessorType(XmlAccessType.FIELD)
            public static class TarjetaItvDefinitiva {
                private byte[] datos;

                public byte[] getDatos() {
                    return datos;
                }

                public void setDatos(byte[] value) {
                    this.datos = value;
                }
            }

            private TarjetaItvDefinitiva tarjetaItvDefinitiva;

            public TarjetaItvDefinitiva getTarjetaItvDefinitiva() {
                return tarjetaItvDefinitiva;
            }

            public void setTarjetaItvDefinitiva(TarjetaItvDefinitiva value) {
                this.tarjetaItvDefinitiva = value;
            }
        }

        private String catHomologacion;
        private String numHomologacion;
        private String tipoItv;
        private CombustibleEmisiones combustibleEmisiones;
        private Documentos documentos;

        public String getCatHomologacion() {
            return catHomologacion;
        }

        public void setCatHomologacion(String value) {
            this.catHomologacion = value;
        }

        public String getNumHomologacion() {
            return numHomologacion;
        }

        public void setNumHomologacion(String value) {
            this.numHomologacion = value;
        }

        public String getTipoItv() {
            return tipoItv;
        }

        public void setTipoItv(String value) {
            this.tipoItv = value;
        }

        public CombustibleEmisiones getCombustibleEmisiones() {
            return combustibleEmisiones;
        }

        public void setCombustibleEmisiones(CombustibleEmisiones value) {
            this.combustibleEmisiones = value;
        }

        public Documentos getDocumentos() {
            return documentos;
        }

        public void setDocumentos(Documentos value) {
            this.documentos = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DatosAdministrativos {
        private Precintos listaPrecintos;

        /**
         * Each call wraps the field in a new JAXBElement, so calling setValue on the result leaves
         * this object unchanged, unlike xjc-generated classes, which keep and return the element
         * itself; the same holds for the other JAXBElement getters in this file.
         */
        public JAXBElement<Precintos> getListaPrecintos() {
            return listaPrecintos == null ? null : new JAXBElement<>(new QName("listaPrecintos"), Precintos.class, listaPrecintos);
        }

        public void setListaPrecintos(JAXBElement<Precintos> value) {
            this.listaPrecintos = value == null ? null : value.getValue();
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DatosTramites {
        private Bajas listaBajas;

        public JAXBElement<Bajas> getListaBajas() {
            return listaBajas == null ? null : new JAXBElement<>(new QName("listaBajas"), Bajas.class, listaBajas);
        }

        public void setListaBajas(JAXBElement<Bajas> value) {
            this.listaBajas = value == null ? null : value.getValue();
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DatosSeguros {
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class ListaSeguros {
            private List<Seguro> seguro;

            public List<Seguro> getSeguro() {
                if (seguro == null) {
                    seguro = new ArrayList<>();
                }
                return seguro;
            }
        }

        private ListaSeguros listaSeguros;

        public ListaSeguros getListaSeguros() {
            return listaSeguros;
        }

        public void setListaSeguros(ListaSeguros value) {
            this.listaSeguros = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class DatosITVReformas {
        private Itvs listaItvs;
        private Reformas listaReformas;

        public JAXBElement<Itvs> getListaItvs() {
            return listaItvs == null ? null : new JAXBElement<>(new QName("listaItvs"), Itvs.class, listaItvs);
        }

        public void setListaItvs(JAXBElement<Itvs> value) {
            this.listaItvs = value == null ? null : value.getValue();
        }

        public JAXBElement<Reformas> getListaReformas() {
            return listaReformas == null ? null : new JAXBElement<>(new QName("listaReformas"), Reformas.class, listaReformas);
        }

        public void setListaReformas(JAXBElement<Reformas> value) {
            this.listaReformas = value == null ? null : value.getValue();
        }
    }

    private DatosGenerales datosGenerales;
    private DatosTecnicos datosTecnicos;
    private DatosAdministrativos datosAdministrativos;
    private DatosTramites datosTramites;
    private DatosSeguros datosSeguros;
    private DatosITVReformas datosITVReformas;

    public DatosGenerales getDatosGenerales() {
        return datosGenerales;
    }

    public void setDatosGenerales(DatosGenerales value) {
        this.datosGenerales = value;
    }

    public DatosTecnicos getDatosTecnicos() {
        return datosTecnicos;
    }

    public void setDatosTecnicos(DatosTecnicos value) {
        this.datosTecnicos = value;
    }

    public DatosAdministrativos getDatosAdministrativos() {
        return datosAdministrativos;
    }

    public void setDatosAdministrativos(DatosAdministrativos value) {
        this.datosAdministrativos = value;
    }

    public DatosTramites getDatosTramites() {
        return datosTramites;
    }

    public void setDatosTramites(DatosTramites value) {
        this.datosTramites = value;
    }

    public DatosSeguros getDatosSeguros() {
        return datosSeguros;
    }

    public void setDatosSeguros(DatosSeguros value) {
        this.datosSeguros = value;
    }

    public DatosITVReformas getDatosITVReformas() {
        return datosITVReformas;
    }

    public void setDatosITVReformas(DatosITVReformas value) {
        this.datosITVReformas = value;
    }
}

/*
 * Adjusts Hibernate's SQL Server dialect so JDBC LONGVARCHAR columns are generated as
 * varchar(3000) and mapped back to Hibernate's text type.
 */
package es.talrelor.sqlserver;

import java.sql.Types;

import org.hibernate.dialect.SQLServerDialect;

public class SqlServerAlfaDialect extends SQLServerDialect {

  public SqlServerAlfaDialect() {
    super();
    // Generated schemas cap LONGVARCHAR values at 3000 characters.
    this.registerColumnType( Types.LONGVARCHAR, "varchar(3000)" );
    this.registerHibernateType( Types.LONGVARCHAR, "text" );
  }

}

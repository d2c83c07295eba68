/*
 * Declares a single lookup returning JDBC DatabaseMetaData, which may throw any exception.
 */
package com.cm.codemaker.service;

import java.sql.DatabaseMetaData;

public interface IMetaDataService {

	DatabaseMetaData getMetaData() throws Exception ;

}

/*
 * Supplies JDBC DatabaseMetaData by opening a connection from the injected DataSource;
 * EntityServiceImpl closes that connection through the metadata.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.service.IMetaDataService;

import java.sql.DatabaseMetaData;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MetaDataServiceImpl implements IMetaDataService{
	
	@Autowired
	private DataSource dataSource;
	
	@Override
	public DatabaseMetaData getMetaData()throws Exception {
		return dataSource.getConnection().getMetaData();
	}
}

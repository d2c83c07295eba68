/*
 * Declares generating repository code for one table from a template string.
 */
package com.cm.codemaker.service;

import com.cm.codemaker.dto.CodeGenerator;

public interface IRepoService {

	public String generateRepositoryCode(String tbname, CodeGenerator meta, String code) throws Exception;

}

/*
 * Declares generating service-implementation code for one table from a template string.
 */
package com.cm.codemaker.service;

import com.cm.codemaker.dto.CodeGenerator;

public interface IImplService {
	public String generateImplementationCode(String tbname, CodeGenerator meta, String code) throws Exception;

}

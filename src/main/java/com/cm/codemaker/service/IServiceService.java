/*
 * Declares the service-layer generators: a per-table service, plus a base service, an object
 * convertor service and its implementation, and a custom exception, each filled from its template
 * string.
 */
package com.cm.codemaker.service;

import com.cm.codemaker.dto.CodeGenerator;

public interface IServiceService {

	public String generateBaseService(CodeGenerator meta, String code) throws Exception;

	public String generateService(String tbname, CodeGenerator meta, String code) throws Exception;

	public String generateObjectConvertorService(CodeGenerator meta, String code) throws Exception;

	public String generateObjectConvertorServiceImpl(CodeGenerator meta, String code) throws Exception;

	public String generateCustomException(CodeGenerator meta, String code) throws Exception;

}

/*
 * Declares generating request and response DTO code, each from its own template string.
 */
package com.cm.codemaker.service;

import com.cm.codemaker.dto.CodeGenerator;

public interface IDtoService {

	public String generateRequest(CodeGenerator meta, String code) throws Exception;
	public String generateResponse(CodeGenerator meta, String code) throws Exception;
}

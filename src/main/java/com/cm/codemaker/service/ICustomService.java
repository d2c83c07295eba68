/*
 * Declares a folder-status message and whole-project code creation from generator settings.
 */
package com.cm.codemaker.service;

import com.cm.codemaker.dto.CodeGenerator;

public interface ICustomService {

	String getMessage(CodeGenerator meta);

	Boolean createCode(CodeGenerator meta) throws Exception;

}

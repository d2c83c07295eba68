/*
 * Declares one generation operation for a package directory, reporting a Boolean result.
 */
package com.cm.codemaker.service;

public interface IGenerateCodeService {

	Boolean generate(String packageDir);

}

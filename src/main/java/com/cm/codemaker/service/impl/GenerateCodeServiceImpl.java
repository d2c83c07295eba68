/*
 * Implements generate by returning true for any input, without reading it.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.service.IGenerateCodeService;

import org.springframework.stereotype.Service;

@Service
public class GenerateCodeServiceImpl implements IGenerateCodeService{

	@Override
	public Boolean generate(String data) {
		return true;
	}

}

/*
 * Reads the named template from the classpath and returns its entire contents decoded as UTF-8
 * text.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.service.ITemplateService;

import java.nio.charset.StandardCharsets;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

@Service
public class TemplateServiceImpl implements ITemplateService {

	@Override
	public String getFile(String templatefile) throws Exception {
		return new ClassPathResource(templatefile).getContentAsString(StandardCharsets.UTF_8);
	}

}

/*
 * Before any method runs on a bean whose class carries GenerateCode, passes the annotation's value
 * to the code-generation service, so generation repeats on every such call.
 */
package com.cm.codemaker.component;

import com.cm.codemaker.annotation.GenerateCode;
import com.cm.codemaker.service.IGenerateCodeService;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class GenerateCodeAspect {

    @Autowired
    private IGenerateCodeService generateCodeService;

    @Before("@within(generateCode)")
    public void handleGenerateCode(GenerateCode generateCode){
        generateCodeService.generate(generateCode.value());
    }
}

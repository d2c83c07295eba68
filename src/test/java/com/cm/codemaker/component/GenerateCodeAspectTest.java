/*
 * Checks that GenerateCodeAspect calls the generation service with the value of a class-level
 * @GenerateCode before a method of that bean runs, and that an exception from the service stops
 * the method. Config builds a small Spring context from AOP auto-configuration, the aspect, a
 * Mockito mock of the service and the annotated bean. The static calls list is shared by the bean
 * and the mock's answer, so it records the order in which the two were reached.
 */
package com.cm.codemaker.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;

import com.cm.codemaker.annotation.GenerateCode;
import com.cm.codemaker.service.IGenerateCodeService;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.aop.AopAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(GenerateCodeAspectTest.Config.class)
class GenerateCodeAspectTest {

	/**
	 * Static so both the bean and the mock answer append to the same list; it is cleared before
	 * each phase of the test.
	 */
	static final List<String> calls = new ArrayList<>();

	@GenerateCode("x")
	static class Annotated {
		public void run() {
			calls.add("run");
		}
	}

	@Configuration
	@ImportAutoConfiguration(AopAutoConfiguration.class)
	@Import(GenerateCodeAspect.class)
	static class Config {
		@Bean
		IGenerateCodeService generateCodeService() {
			return mock(IGenerateCodeService.class);
		}

		@Bean
		Annotated annotated() {
			// The bean must come from the context so that the aspect's proxy wraps it; calling a
			// hand-made Annotated would skip the advice.
			return new Annotated();
		}
	}

	@Autowired
	IGenerateCodeService service;

	@Autowired
	Annotated annotated;

	@Test
	void generateRunsBeforeTheAnnotatedBeansMethodAndCanStopIt() {
		calls.clear();
		// The answer records the argument it receives, so "generate x" proves the annotation value
		// "x" is what reaches the service.
		doAnswer(call -> calls.add("generate " + call.getArgument(0))).when(service).generate("x");
		annotated.run();
		assertEquals(List.of("generate x", "run"), calls);

		calls.clear();
		// With the service throwing, the exception must propagate unchanged and "run" must never
		// be added, leaving the list empty.
		doThrow(new IllegalStateException("refused")).when(service).generate("x");
		assertThrows(IllegalStateException.class, annotated::run);
		assertEquals(List.of(), calls);
	}

}

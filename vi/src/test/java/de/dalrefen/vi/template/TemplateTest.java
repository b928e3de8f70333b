/*
 * Compiles template text through a TemplateReader with TemplateRuntime and renders it into a
 * StringWriter against a fixed set of variables. The tests check three things: the output of a
 * template resource using every directive, the truth of relational expressions inside #if, and the
 * exception type each kind of bad template raises. Each render gets a new context over a newly
 * built map, so a test cannot see variables set by another.
 */
package de.dalrefen.vi.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import de.dalrefen.vi.html.TemplateHelper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TemplateTest {

	/** A context object with a public field, a method taking an argument and a nested object. */
	public static class Person {
		public final String name;
		public final Person friend;

		Person(String name, Person friend) {
			this.name = name;
			this.friend = friend;
		}

		public String greet(String greeting) {
			return greeting + ", " + name;
		}
	}

	private static Map<String, Object> variables() {
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("Util", new TemplateHelper());
		variables.put("person", new Person("Ada", new Person("Bob", null)));
		variables.put("items", Arrays.asList("a", "b"));
		// n is an Integer, the left side of the numeric relations below.
		variables.put("n", Integer.valueOf(2));
		variables.put("yes", Boolean.TRUE);
		variables.put("no", Boolean.FALSE);
		variables.put("text", "abc");
		return variables;
	}

	private static String render(String template) throws IOException {
		// Compiling and rendering both happen here, so an exception from either stage reaches the
		// caller.
		TemplateNodeList nodes = new TemplateRuntime().compile(new TemplateReader(new StringReader(template)));
		StringWriter out = new StringWriter();
		nodes.render(new TemplateContext(variables()), out);
		return out.toString();
	}

	private static boolean holds(String expression) throws IOException {
		// The template renders exactly "y" only when the expression holds, so the line breaks
		// after directives are not written. Any other output, "n" included, counts as false.
		return render("#if(" + expression + ")\ny#else\nn#end\n").equals("y");
	}

	@Test
	public void rendersEveryDirective() throws IOException {
		StringWriter out = new StringWriter();
		new Template("de/dalrefen/vi/template/all_directives.vit").render(new TemplateContext(variables()), out);
		assertEquals("Friend: Bob\n"
				+ "Greeting: HELLO, ADA\n"
				+ "Set: 'Prüfung'\n"
				+ "two\n"
				+ "- a\n- b\n"
				+ "[1]\n[2]\n[3]\n"
				+ "<Ada>\n"
				+ "Included for Ada\n"
				+ "#word stays text\n", out.toString());
	}

	@Test
	public void relations() throws IOException {
		assertEquals(true, holds("$yes == true"));
		assertEquals(false, holds("$yes == $no"));
		// Numbers compare by value, so the leading zeros of 002 do not matter.
		assertEquals(true, holds("$n == 002"));
		assertEquals(true, holds("$n != 3"));
		assertEquals(false, holds("$yes != true"));
		assertEquals(true, holds("$n < 3"));
		assertEquals(false, holds("$n < 2"));
		assertEquals(true, holds("$n <= 2"));
		assertEquals(false, holds("$n > 2"));
		assertEquals(true, holds("$n >= 2"));
		assertEquals(false, holds("$n >= 3"));
		// instanceof takes a fully qualified class name.
		assertEquals(true, holds("$n instanceof java.lang.Number"));
		assertEquals(false, holds("$text instanceof java.lang.Number"));
		// == compares booleans and numbers only
		assertThrows(TemplateRenderingException.class, () -> holds("$text == abc"));
		// Ordering a number against a string fails while rendering, not while parsing.
		assertThrows(TemplateRenderingException.class, () -> holds("$n < $text"));
	}

	@Test
	public void errors() {
		// A block left without #end fails at parse time, whatever its directive.
		assertThrows(TemplateParserException.class, () -> render("#if($yes)\nopen"));
		assertThrows(TemplateParserException.class, () -> render("#foreach($item in $items)\nopen"));
		assertThrows(TemplateParserException.class, () -> render("#while($no)\nopen"));
		assertThrows(TemplateParserException.class, () -> render("#macro(open $a)\nopen"));
		// "~" is no known relation, which is a parse error.
		assertThrows(TemplateParserException.class, () -> render("#if($n ~ 2)\ny#end\n"));
		assertThrows(ResourceNotFoundException.class, () -> render("#include('no/such.vit')\n"));
		// A macro called with fewer arguments than it declares fails when the call is parsed.
		assertThrows(TemplateParserException.class, () -> render("#macro(pair $a $b)\n$a#end\n#pair(x)"));
		// A string cannot serve as an #if condition; this fails only while rendering.
		assertThrows(TemplateRenderingException.class, () -> render("#if($text)\ny#end\n"));
		assertThrows(TemplateRenderingException.class, () -> render("${text.noSuchMethod()}"));
		// An expression brace that is never closed fails while the text is read, before parsing.
		assertThrows(TemplateReaderException.class, () -> render("${text.length()"));
	}
}

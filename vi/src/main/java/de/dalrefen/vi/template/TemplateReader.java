/*
 * Character reader for template source, wrapped in a BufferedReader so that mark and reset work
 * for the peeks and partial reads here. Parsers call it to look at the next character, pull a
 * balanced parenthesized span, read text up to a directive or variable marker, and step past
 * blanks and line ends. Several methods read ahead and then reset, so they depend on each
 * read-ahead staying within the 1024-char mark limit.
 */
package de.dalrefen.vi.template;

import de.dalrefen.ci.StreamUtil;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class TemplateReader extends FilterReader implements TemplateConstants{

	public TemplateReader(Reader in) {
		super(new BufferedReader(in, READER_BUFFER_SIZE));
	}

	/**
	 * Example: on input '(a(b)c) x' with '(' and ')', the count goes 1,2,1,0 and '(a(b)c)' is
	 * returned with its delimiters, leaving ' x' unread. A first char other than open throws, and
	 * so does input that ends while the count is still open.
	 */
	public String readEmbraced(char open, char close) throws TemplateReaderException, IOException {
		// Collects chars, so any text inside the delimiters comes back unchanged.
		CharArrayWriter out = new CharArrayWriter();
		try{
			int r = read();
			if (r != open || r == -1) {
				throw new TemplateReaderException("Expect '" + open + "' as first character. " + readUntilEOL());
			}
			out.write(r);
			int openCount = 1;
			while (openCount > 0 && (r = read()) != -1) {
				out.write(r);
				if (r == open) {
					openCount++;
				} else if (r == close) {
					openCount--;
				}
			}
			if (r == -1) {
				throw new TemplateReaderException("Reached reader end: " + out.toString());
			}
			return out.toString();
		}finally{
			StreamUtil.close(out);
		}
	}

	public String readUntilDirectiveOrVariable() throws IOException {
		return readUntil(new char[]{'#', '$'}, false);
	}

	public boolean isEOF() throws TemplateReaderException {
		try{
			this.mark(1);
			int r = this.read();
			this.reset();
			return r == -1;
		}catch(IOException e){
			throw new TemplateReaderException(e);
		}
	}

	public boolean isDirective() throws TemplateReaderException {
		return isNextEqualTo('#');
	}

	public boolean isVariable() throws TemplateReaderException {
		return isNextEqualTo('$');
	}

	public boolean isNextEqualTo(char mark) throws TemplateReaderException {
		try{
			this.mark(1);
			int r = this.read();
			this.reset();
			return r == mark;
		}catch(IOException e){
			throw new TemplateReaderException(e);
		}
	}

	public String readUntilEnd() throws IOException {
		return readUntil(null, false);
	}

	/**
	 * Reads chunks of up to 1024 chars and marks before each one. When an abort char falls inside
	 * the chunk just read, it resets to the mark and skips only up to that char, or one past it
	 * when inclusive. Example: 'ab#c' with '#' yields 'ab' and leaves '#' next. It returns null
	 * when nothing was read at end of input, but an empty string when the very next char is an
	 * abort char.
	 */
	public String readUntil(char[] abortChar, boolean inclusive) throws IOException {
		CharArrayWriter array = new CharArrayWriter();
		char[] buff = new char[READER_BUFFER_SIZE];
		int read = -1;
		boolean found = false;
		try{
			this.mark(READER_BUFFER_SIZE);
			while (!found && (read = this.read(buff, 0, READER_BUFFER_SIZE)) != -1) {
				int end = indexOf(buff, abortChar);
				if (end >= 0 && end < read) {
					if (inclusive) {
						end++;
					}
					this.reset();
					this.skip(end);
					found = true;
				} else {
					end = read;
				}
				array.write(buff, 0, end);
				this.mark(READER_BUFFER_SIZE);
			}
			if (array.size() == 0) {
				this.mark(1);
				if (this.read() == -1) {
					return null;
				}
				this.reset();
			}
		}finally{
			StreamUtil.close(array);
		}
		return array.toString();
	}

	public void skip(int end) throws IOException {
		long skipped = 0;
		long totalSkipped = 0;
		do{
			skipped = super.skip(end);
			totalSkipped += skipped;
		}while(totalSkipped != end && !isEOF());
	}

	private int indexOf(char[] buff, char[] searchChar) {
		if (searchChar == null) {
			return -1;
		}
		for (int i = 0; i < buff.length; i++) {
			for (int s = 0; s < searchChar.length; s++) {
				if (buff[i] == searchChar[s]) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Stops at the first non-blank char; the final reset puts that char back.
	 */
	public void skipWhiteSpaces() throws IOException {
		int read = -1;
		do{
			this.mark(1);
			read = this.read();
		}while(read == '\n' || read == '\r' || read == '\t' || read == ' ');
		this.reset();
	}

	/**
	 * Consumes spaces and tabs, then one line break (\r\n or \n); if no newline follows, the char
	 * that ended the blanks is put back.
	 */
	public void skipWhiteSpacesUntilEOL() throws IOException {
		int read = -1;
		do{
			this.mark(1);
			read = this.read();
		}while(read == '\t' || read == ' ');
		if(read == '\r'){
			this.mark(1);
			read = this.read();
		}
		if(read != '\n'){
			this.reset();
		}
	}

	public String readUntilEOL() throws IOException {
		return readUntil(new char[]{'\n'}, true);
	}
}

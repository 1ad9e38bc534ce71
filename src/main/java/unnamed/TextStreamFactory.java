package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;

public final class TextStreamFactory extends ScanHost 
{
	@Override
	public final TextSource newReader(InputStream in, Charset charset)
	{
		// A null charset falls back to the default charset.
		return (wrapReader(new InputStreamReader(in, (charset != null) ? charset : Charset.defaultCharset())));
	}
	
	public final TextSource wrapReader(Reader reader) 
	{
		return (new ReaderSource(this, new ReaderWrapper(reader)));
	}
	
	@Override
	public final TextSink newWriter(OutputStream out, Charset charset) 
	{
		// As in newReader, a null charset falls back to the default charset.
		OutputStreamWriter writer = new OutputStreamWriter(out, (charset != null) ? charset : Charset.defaultCharset());
		return (new WriterSink(this, new WriterWrapper(writer)));
	}
}

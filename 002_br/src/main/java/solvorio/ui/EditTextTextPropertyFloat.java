/*
 * Binds a Float to an EditText and shows it as formatted number text. The field accepts only
 * digits, at most one minus sign and at most one comma. The text is reformatted when focus leaves
 * the field, and the whole text is selected when focus arrives. The getter parses the text and the
 * setter formats a value back into it. Each thread uses its own DecimalFormat, built from a mask
 * that depends on the number of decimal places. The getter calls notifier.track() before reading,
 * and focus loss calls notifier.updateTrackers().
 */
package solvorio.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import solvorio.trackable.Trackable;
import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import futura.android.util.br.FuncoesUteis;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class EditTextTextPropertyFloat extends Property<Float> {

	public EditTextTextPropertyFloat(final EditText textView, final int casasDecimais) {
		super();
		{
			StringBuilder sb = new StringBuilder(casasDecimais > 0 ? "#,##0." : "#,##0");
			for (int i = 0; i < casasDecimais; ++i) {
				sb.append("0");
			}
			mask = sb.toString();
		}
		if (textView == null) {
			return;
		}

		// The listeners and accessors hold the view only weakly, and each one returns early (the
		// getter returns lastValue) once the view is gone.
		final WeakReference<EditText> weakTarget = new WeakReference<EditText>(textView);
		this.propertyType = String.class;

		textView.setKeyListener(new NumberKeyListener() {
			// Allows at most one minus sign and one decimal comma in the text
			protected char[] getAcceptedChars() {
				final EditText target = weakTarget.get();
				if (target == null) {
					return noMinusNoComma;
				}

				CharSequence text = target.getText();
				boolean hasMinus = false;
				boolean hasComma = false;
				char c;
				for (int i = 0; i < text.length(); ++i) {
					c = text.charAt(i);
					if (c == '-') {
						hasMinus = true;
					}
					if (c == ',') {
						hasComma = true;
					}
				}
				if (!hasMinus && !hasComma) {
					return minusAndComma;
				}
				if (hasMinus && !hasComma) {
					return commaOnly;
				}
				if (!hasMinus && hasComma) {
					return minusOnly;
				}
				return noMinusNoComma;
			}

			private final char[] noMinusNoComma = "0123456789".toCharArray();
			private final char[] minusOnly = "0123456789-".toCharArray();
			private final char[] commaOnly = "0123456789,".toCharArray();
			private final char[] minusAndComma = "0123456789-,".toCharArray();

			public int getInputType() {
				return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
			}
		});

		textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				final EditText target = weakTarget.get();
				if (target == null) {
					return;
				}

				if (!hasFocus) {
					// Formatting normalises what the user typed. For example, 1234.5 with mask
					// "#,##0.00" gets a grouping separator and two fraction digits. Empty text or
					// text that cannot be parsed becomes a formatted zero.
					DecimalFormat format = decimalFormatThreadLocal.get();
					String text = target.getText().toString().trim();
					if (text.length() == 0) {
						target.setText(format.format(0.0));
					} else {
						try {
							float value = format.parse(text).floatValue();
							target.setText(format.format(value));
						} catch (Exception e) {
							target.setText(format.format(0.0));
						}
					}
					notifier.updateTrackers();
				} else {
					target.selectAll();
				}
			}
		});

		this.getter = new Function<Float>() {
			public Float evaluate() {
				final EditText target = weakTarget.get();
				if (target == null) {
					// Before the first successful read this is null.
					return lastValue;
				}

				notifier.track();
				final CharSequence text = target.getText();
				Float value = 0f;

				if (text != null && text.length() > 0) {
					try {
						value = decimalFormatThreadLocal.get().parse(text.toString()).floatValue();
					} catch (Exception e) {
						// A parse failure is logged together with the view's resource name and
						// then reads as 0.
						Log.e("EditTextPropertyFloat", "(" + text + ") Erro conversao " +
								target.getContext().getResources().getResourceName(target.getId()),e);
						value = 0f;
					}
				}
				lastValue = value;
				return value;
			}
		};

		this.setter = new Action<Float>() {
			public void invoke(Float value) {
				final EditText target = weakTarget.get();
				if (target == null) {
					return;
				}

				if (value == null) {
					value = .0f;
				}
				String text = decimalFormatThreadLocal.get().format(value);
				// The write is skipped when the formatted text already matches, so an existing
				// error stays shown and lastValue is left unchanged.
				if (!text.equals(target.getText() != null ? target.getText().toString() : "")) {
					target.setError(null);
					target.setText(text);
					lastValue = value;
				}
			}
		};
		this.errorShow = new Action<String>() {
			public void invoke(String value) {
				final EditText target = weakTarget.get();
				if (target == null) {
					return;
				}
				// A null message clears both the error and the text. A non-null message shows the
				// error and resets the field to a formatted zero.
				if (value == null) {
					target.setError(null);
					target.setText(null);
				} else {
					FuncoesUteis.setTextViewError(target, value);
					target.setText(decimalFormatThreadLocal.get().format(0d));
				}
			}
		};
	}

	private Float lastValue = null;
	private final String mask;

	/**
	 * DecimalFormat is not thread-safe, so each thread gets its own instance. initialValue runs on
	 * the first get(), after the constructor has assigned mask.
	 */
	private final ThreadLocal<DecimalFormat> decimalFormatThreadLocal = new ThreadLocal<DecimalFormat>() {
		@Override
		protected DecimalFormat initialValue() {
			return new DecimalFormat(mask, FuncoesUteis.getDecimalFormatSymbols());
		}
	};
	private final Trackable notifier = new Trackable();
}

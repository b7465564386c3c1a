package com.raldador.lib.userrecord;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One payload for the platform server in two forms: getJsonData() a JSON object of its fields,
 * getData() their values joined with '|', both in the order the fields were set.
 */
public class RecordPayload {

	/**
	 * Insertion order fixes the order in both forms; setting a field again keeps its first place
	 * but replaces the value.
	 */
	private final LinkedHashMap<String, Object> fields = new LinkedHashMap<String, Object>();

	protected void put(String name, Object value) {
		fields.put(name, value);
	}

	public void setLastTime(long lastTime) {
		put("lastTime", lastTime);
	}

	public String getData() {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			if (data.length() > 0) {
				data.append('|');
			}
			// Values are written as they are, with no escaping: account a and password b give a|b.
			data.append(field.getValue());
		}
		return data.toString();
	}

	public String getJsonData() {
		return new JSONObject(fields).toString();
	}
}

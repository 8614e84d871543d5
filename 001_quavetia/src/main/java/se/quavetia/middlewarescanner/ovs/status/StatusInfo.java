/*
 * Holds one shared scan status, a set of messages and an anonymization config, and renders them as
 * a JSON object. The status starts OK and turns NOK as soon as any message is added.
 */
package se.quavetia.middlewarescanner.ovs.status;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import se.quavetia.middlewarescanner.ovs.anonymization.datamodel.AnonymizationConfig;

public class StatusInfo {
	private Status status;
	private Set<String> messages;

	private AnonymizationConfig anonymizationConfig;

	public enum Status {
		OK,
		NOK
	}

	private static StatusInfo statusInfo;

	private static final String STATUS_FILENAME = "ovs_status.json";

	private StatusInfo() {
		status = Status.OK;
		messages = new HashSet<String>();
		anonymizationConfig = new AnonymizationConfig();
	}

	/**
	 * Creates the single instance on first call and returns that same one afterwards.
	 */
	public static StatusInfo getInstance() {
		if (statusInfo == null) {
			initialize();
		}
		return statusInfo;
	}

	/**
	 * Clears status and messages but keeps the anonymization config.
	 */
	public void resetForTest() {
		status = Status.OK;
		messages = new HashSet<String>();
	}

	private static void initialize() {
		statusInfo = new StatusInfo();
	}

	public String printJson() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("status", status);
		// Repeated messages collapse in the set, so each text appears once.
		jsonObject.put("messages", messages.toArray());
		jsonObject.put("anonymizationConfig", anonymizationConfig.getAnonymizationFiles().toArray());
		return jsonObject.toString();
	}

	public void addMessage(String message) {
		status = Status.NOK;
		messages.add(message);
	}

	public Status getStatus() {
		return status;
	}

	public Set<String> getMessages() {
		return messages;
	}
	
	public String getOutputName() {
		return STATUS_FILENAME;
	}

	public AnonymizationConfig getAnonymizationConfig() {
		return anonymizationConfig;
	}

	public void setAnonymizationConfig(AnonymizationConfig anonymizationConfig) {
		this.anonymizationConfig = anonymizationConfig;
	}
}

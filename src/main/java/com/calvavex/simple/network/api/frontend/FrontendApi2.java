package com.calvavex.simple.network.api.frontend;

import com.calvavex.simple.response.card.PostCardRequest;
import com.calvavex.simple.response.invoice.create.CreateInvoiceRequest;

import ef.m_2;

import okhttp3.MultipartBody;

/**
 * Every method returns m_2. Parameters named as ignored are still part of each signature, so
 * callers must pass a value for them.
 */
public interface FrontendApi2 {

    m_2 getAccount();

    m_2 getCurrentUser();

    m_2 getProfile();

    m_2 getPaymentMethods();

    m_2 searchPatients(String query);

    m_2 getCustomerById(long customerId);

    m_2 searchAppointments(String startDate, int endDateIgnored, int locationIgnored);

    m_2 listNotes(String query, int page, int pageSize);

    m_2 uploadAttachment(long itemId, MultipartBody.Part multipartFile);

    m_2 getClientById(long clientId);

    m_2 createInvoice(CreateInvoiceRequest request);

    m_2 listInvoices(String customerIdIgnored, boolean withTaxSummary, int pageSize, int page);

    m_2 getInvoiceByNumber(String refNumber);

    m_2 getPageById(int pageId);

    m_2 getTaxById(int taxId);

    m_2 postCard(PostCardRequest request);

    m_2 getInvoiceByToken(String token);

    m_2 getCountries();
}

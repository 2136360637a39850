/*
 * Registers Kodein factory bindings for the stored-document use case, requests and uploader; each
 * takes a StoredDocumentsUseCaseParams and builds a fresh object from its type and parent id.
 */
package com.calvavex.simple.module.clientstoreddocs

import com.calvavex.simple.module.clientstoreddocs.usercase.LoadStoredDocumentsUseCase
import app.documents.upload.DocumentListRequest
import app.documents.upload.StoredDocumentByIdRequest
import app.documents.upload.StoredDocumentRenameRequest
import app.documents.upload.StoredDocumentUploader
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory

fun storedDocumentModule() = DI.Module(name = "Stored Documents Module") {
    // A factory binding makes a new instance on every lookup, so callers must supply the params
    // argument; di is the container these bindings belong to, handed to each object.
    bind<LoadStoredDocumentsUseCase>() with factory { params: StoredDocumentsUseCaseParams ->
        LoadStoredDocumentsUseCase(di, params.type, params.parentId)
    }

    bind<DocumentListRequest>() with factory { params: StoredDocumentsUseCaseParams ->
        DocumentListRequest(di, params.type, params.parentId)
    }

    bind<StoredDocumentRenameRequest>() with factory { params: StoredDocumentsUseCaseParams ->
        StoredDocumentRenameRequest(di, params.type, params.parentId)
    }

    bind<StoredDocumentByIdRequest>() with factory { params: StoredDocumentsUseCaseParams ->
        StoredDocumentByIdRequest(di, params.type, params.parentId)
    }

    bind<StoredDocumentUploader>() with factory { params: StoredDocumentsUseCaseParams ->
        StoredDocumentUploader(di, params.type, params.parentId)
    }
}

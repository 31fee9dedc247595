package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.di

import app.documents.DocumentUploadPreviewRepository
import app.upload.DocumentUploadViewModel
import app.documents.api.DocumentTypeUploadPreviewSource
import documents.preview.DocumentTypePreviewApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.di.vm.GetDocumentTypeUploadPreviewV4ViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.repository.DocumentsRepositoryImpl
import retrofit2.Retrofit
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import documentsrepository.DocumentTypeUploadRepository

fun getDocumentsModule()= module {
    viewModel {
        GetDocumentTypeUploadPreviewV4ViewModel(get(),get())
    }
    viewModel {
        DocumentUploadViewModel(
            get(),
            get()
        )
    }
    // The API is built from the Retrofit registered under the "CORPORATE" qualifier; an unqualified Retrofit
    // binding won't satisfy this lookup.
    factory {
        get<Retrofit>(named("CORPORATE")).create(DocumentTypePreviewApi::class.java)
    }
    factory<DocumentUploadPreviewRepository> {
        DocumentsRepositoryImpl(get<DocumentTypeUploadPreviewSource>(),get())
    }
    // Bound as the DocumentTypeUploadPreviewSource interface so the typed get in the repository factory
    // resolves; factory gives each injection a new instance.
    factory<DocumentTypeUploadPreviewSource> {
        DocumentTypeUploadRepository(get())
    }
}
